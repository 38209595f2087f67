/*
 * Turns the server's answer to the clear layers request into a call on the layers listener,
 * onFailure when the request did not succeed and onSuccess with the remaining layer values
 * otherwise.
 */
package unnamed;

import androidx.annotation.Nullable;

import fr.braratec.octodroid.api.plugin.printoid.PrintoidPlugin;
import fr.braratec.octodroid.api.server.http.model.Response;
import fr.braratec.octodroid.api.service.tool.listener.OnResultListener;
import fr.braratec.octodroid.api.plugin.printoid.model.layers.GetLayersResponse;
import fr.braratec.octodroid.tool.MoshiTool;

/**
 * Result of the clear layers command: the layers left (none once cleared).
 */
public final class ClearLayersCallback implements OnResultListener {

    public final PrintoidPlugin.OnLayersListener listener;

    public ClearLayersCallback(final PrintoidPlugin.OnLayersListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(@Nullable final Response response) {
        // A missing response or a non-success status ends in onFailure without reading the body.
        if (response == null || !response.isSuccess()) {
            listener.onFailure();
            return;
        }
        try {
            final GetLayersResponse layers = MoshiTool.getMoshi().adapter(GetLayersResponse.class).fromJson(response.getBody());
            // A body that parses to null is reported as an empty list rather than null.
            listener.onSuccess(layers != null ? layers.getLayerValues() : new java.util.ArrayList<>());
        } catch (Exception e) {
            // An answer without a layer list still means the layers were cleared.
            listener.onSuccess(new java.util.ArrayList<>());
        }
    }
}
