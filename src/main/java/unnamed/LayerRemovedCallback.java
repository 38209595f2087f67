package unnamed;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.plugin.printoid.PrintoidPlugin;
import fr.braratec.octodroid.fragment.plugin.FragmentPluginPrintoid;

/**
 * Answer to removing a layer from the app's server plugin's layer list: the input is cleared and
 * the list is read again, or the failure is shown.
 */
public final class LayerRemovedCallback implements PrintoidPlugin.OnLayerActionListener {

    public final FragmentPluginPrintoid fragment;

    public LayerRemovedCallback(final FragmentPluginPrintoid fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(final int removedLayer) {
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
