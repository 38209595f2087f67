/*
 * Turns the server's answer to a layer remove command into one call on the listener: success hands
 * back the layer number given at construction, anything else reports failure.
 */
package unnamed;

import androidx.annotation.Nullable;

import fr.braratec.octodroid.api.plugin.printoid.PrintoidPlugin;
import fr.braratec.octodroid.api.server.http.model.Response;
import fr.braratec.octodroid.api.service.tool.listener.OnResultListener;

/**
 * Result of the remove layer command; the listener gets back the layer it asked for.
 */
public final class RemoveLayerCallback implements OnResultListener {

    public final int layer;
    public final PrintoidPlugin.OnLayerActionListener listener;

    public RemoveLayerCallback(final int layer, final PrintoidPlugin.OnLayerActionListener listener) {
        this.layer = layer;
        this.listener = listener;
    }

    @Override
    public void onResult(@Nullable final Response response) {
        // A null response counts as a failure, the same as one whose isSuccess() is false.
        if (response != null && response.isSuccess()) {
            listener.onSuccess(layer);
        } else {
            listener.onFailure();
        }
    }
}
