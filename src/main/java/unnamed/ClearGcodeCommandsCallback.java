package unnamed;

import androidx.annotation.Nullable;

import fr.braratec.octodroid.api.plugin.printoid.PrintoidPlugin;
import fr.braratec.octodroid.api.server.http.model.Response;
import fr.braratec.octodroid.api.service.tool.listener.OnResultListener;
import fr.braratec.octodroid.api.plugin.printoid.model.gcode.GetGcodeCommandsResponse;
import fr.braratec.octodroid.tool.MoshiTool;

/**
 * Result of the clear GCODE commands command: the codes left (none once cleared). The opcode is kept as given.
 */
public final class ClearGcodeCommandsCallback implements OnResultListener {

    public final PrintoidPlugin.OnGcodeListener listener;
    public final int opcode;

    public ClearGcodeCommandsCallback(final PrintoidPlugin.OnGcodeListener listener, final int opcode) {
        this.listener = listener;
        this.opcode = opcode;
    }

    @Override
    public void onResult(@Nullable final Response response) {
        if (response == null || !response.isSuccess()) {
            listener.onFailure();
            return;
        }
        try {
            final GetGcodeCommandsResponse codes = MoshiTool.getMoshi().adapter(GetGcodeCommandsResponse.class).fromJson(response.getBody());
            listener.onSuccess(codes != null ? codes.getGcodeCommands() : new java.util.ArrayList<>());
        } catch (Exception e) {
            // An answer without a code list still means the codes were cleared.
            listener.onSuccess(new java.util.ArrayList<>());
        }
    }
}
