package unnamed;

import androidx.annotation.Nullable;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.plugin.printoid.PrintoidPlugin;
import fr.braratec.octodroid.api.server.http.model.Response;
import fr.braratec.octodroid.api.service.tool.listener.OnResultListener;
import fr.braratec.octodroid.fragment.plugin.FragmentPluginPrintoid;

/**
 * Add layer: as the command's result callback (layer and listener), it tells the listener the
 * layer it asked for; as the screen's listener (fragment), it clears the input and reloads the
 * layers list, or shows the failure.
 */
public final class AddLayerCallback implements OnResultListener, PrintoidPlugin.OnLayerActionListener {

    public final int layer;
    public final PrintoidPlugin.OnLayerActionListener listener;
    public final FragmentPluginPrintoid fragment;

    public AddLayerCallback(final int layer, final PrintoidPlugin.OnLayerActionListener listener) {
        this.layer = layer;
        this.listener = listener;
        this.fragment = null;
    }

    public AddLayerCallback(final FragmentPluginPrintoid fragment) {
        this.layer = 0;
        this.listener = null;
        this.fragment = fragment;
    }

    @Override
    public void onResult(@Nullable final Response response) {
        if (response != null && response.isSuccess()) {
            listener.onSuccess(layer);
        } else {
            listener.onFailure();
        }
    }

    @Override
    public void onSuccess(final int addedLayer) {
        // The callback can arrive after the fragment is gone; the UI is then left untouched.
        if (!fragment.isAvailable()) {
            return;
        }
        fragment.setLoading(false);
        fragment.layerEdit.setText("");
        fragment.getPlugin().getLayers(new LayersListener(fragment));
    }

    @Override
    public void onFailure() {
        if (!fragment.isAvailable()) {
            return;
        }
        fragment.setLoading(false);
        fragment.showSnackbarResource(R.string.command_not_sent, false);
    }
}
