/*
 * Receives the result of a Printoid plugin request that removes layers and reports it in the
 * owning fragment.
 */
package unnamed;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.plugin.printoid.PrintoidPlugin;
import fr.braratec.octodroid.fragment.plugin.FragmentPluginPrintoid;
import fr.braratec.octodroid.tool.Log;

import java.util.List;

/**
 * This is the listener for the clear trace / remove layers request.
 */
public final class ClearLayersListener implements PrintoidPlugin.OnLayersListener {

    public final FragmentPluginPrintoid fragment;


    public ClearLayersListener(final FragmentPluginPrintoid fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onSuccess(final List<Integer> removedLayers) {
        Log.i("FragPluginPrintoid", "clearLayers.onSuccess: " + removedLayers);

        // The result can arrive after the fragment is no longer available. Both callbacks then
        // stop after logging and touch no views.
        if (!fragment.isAvailable()) {
            return;
        }

        fragment.setLoading(false);

        fragment.showSnackbarResource(R.string.plugin_printoid_remove_layers_success, true);

        // The list of removed layer numbers is handed to the fragment for display.
        fragment.showLayers(removedLayers);
    }


    @Override
    public void onFailure() {
        Log.w("FragPluginPrintoid", "clearLayers.onFailure");

        if (!fragment.isAvailable()) {
            return;
        }

        fragment.setLoading(false);

        fragment.showSnackbarResource(R.string.plugin_printoid_remove_layers_failure, false);
    }
}
