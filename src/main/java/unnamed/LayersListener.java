/*
 * Receives the outcome of a layers request from the Printoid plugin and passes it on to the plugin
 * fragment. The result is dropped when the fragment reports that it is not available.
 */
package unnamed;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.plugin.printoid.PrintoidPlugin;
import fr.braratec.octodroid.fragment.plugin.FragmentPluginPrintoid;
import fr.braratec.octodroid.tool.Log;

import java.util.List;

/**
 * <p>
 * Layer listener.
 */
public final class LayersListener implements PrintoidPlugin.OnLayersListener {

    public final FragmentPluginPrintoid fragment;

    public LayersListener(FragmentPluginPrintoid fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(List<Integer> layers) {
        Log.i("FragPluginPrintoid", "getLayers.onSuccess: " + layers);
        FragmentPluginPrintoid fragmentPluginPrintoid = fragment;
        // The callback can arrive after the fragment is no longer available, in which case both
        // success and failure are ignored, beyond logging.
        if (!fragmentPluginPrintoid.isAvailable()) {
            return;
        }
        int i = FragmentPluginPrintoid.defaultIndex;
        fragmentPluginPrintoid.showLayers(layers);
    }

    @Override
    public final void onFailure() {
        Log.w("FragPluginPrintoid", "getLayers.onFailure");
        FragmentPluginPrintoid fragmentPluginPrintoid = fragment;
        if (!fragmentPluginPrintoid.isAvailable()) {
            return;
        }
        int i = FragmentPluginPrintoid.defaultIndex;
        // On failure showLayers receives null instead of a list, so it must accept null; the
        // failure is then reported in a snackbar.
        fragmentPluginPrintoid.showLayers(null);
        fragmentPluginPrintoid.showSnackbarResource(R.string.plugin_printoid_get_layers_failure, false);
    }
}
