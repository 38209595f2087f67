/*
 * Turns the plugin's HTTP answer into exactly one listener call: onSuccess with the parsed
 * commands, or onFailure for a missing or unsuccessful response, an unreadable body, or a body
 * that parses to null. Parsing uses the plugin's own Moshi instance.
 */
package unnamed;

import androidx.annotation.Nullable;

import fr.braratec.octodroid.api.plugin.printoid.PrintoidPlugin;
import fr.braratec.octodroid.api.server.http.model.Response;
import fr.braratec.octodroid.api.service.tool.listener.OnResultListener;
import fr.braratec.octodroid.api.plugin.printoid.model.gcode.GetGcodeCommandsResponse;
import fr.braratec.octodroid.tool.MoshiTool;

/**
 * Result of the get GCODE commands command: the "gcode_commands" of the answer.
 */
public final class GetGcodeCommandsCallback implements OnResultListener {

    public final PrintoidPlugin plugin;
    public final PrintoidPlugin.OnGcodeListener listener;

    public GetGcodeCommandsCallback(final PrintoidPlugin plugin, final PrintoidPlugin.OnGcodeListener listener) {
        this.plugin = plugin;
        this.listener = listener;
    }

    @Override
    public void onResult(@Nullable final Response response) {
        if (response == null || !response.isSuccess()) {
            listener.onFailure();
            return;
        }
        try {
            final GetGcodeCommandsResponse codes = plugin.getMoshi().adapter(GetGcodeCommandsResponse.class).fromJson(response.getBody());
            // Moshi returns null for a body of JSON null, which counts as a failure.
            if (codes == null) {
                listener.onFailure();
            } else {
                listener.onSuccess(codes.getGcodeCommands());
            }
        } catch (Exception e) {
            // Any exception from parsing, a malformed body included, ends as a failure instead of
            // reaching the caller.
            listener.onFailure();
        }
    }
}
