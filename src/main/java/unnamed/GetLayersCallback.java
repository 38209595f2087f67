/*
 * Turns the plugin's answer into exactly one listener call, in the same way as the G-code commands
 * answer. A missing or unsuccessful response, an unparsable body or a null result gives onFailure;
 * otherwise onSuccess gets the layer values.
 */
package unnamed;

import androidx.annotation.Nullable;

import fr.braratec.octodroid.api.plugin.printoid.PrintoidPlugin;
import fr.braratec.octodroid.api.server.http.model.Response;
import fr.braratec.octodroid.api.service.tool.listener.OnResultListener;
import fr.braratec.octodroid.api.plugin.printoid.model.layers.GetLayersResponse;
import fr.braratec.octodroid.tool.MoshiTool;

/**
 * Result of the get layers command: the "layers" of the answer, read as numbers.
 */
public final class GetLayersCallback implements OnResultListener {

    public final PrintoidPlugin plugin;
    public final PrintoidPlugin.OnLayersListener listener;

    public GetLayersCallback(final PrintoidPlugin plugin, final PrintoidPlugin.OnLayersListener listener) {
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
            // Parsed with the plugin's own Moshi instance, which gives null for a body of JSON
            // null.
            final GetLayersResponse layers = plugin.getMoshi().adapter(GetLayersResponse.class).fromJson(response.getBody());
            if (layers == null) {
                listener.onFailure();
            } else {
                // getLayerValues runs inside the try, so an exception it throws is reported
                // through onFailure as well.
                listener.onSuccess(layers.getLayerValues());
            }
        } catch (Exception e) {
            // Unreadable JSON or a layer that is not a number.
            listener.onFailure();
        }
    }
}
