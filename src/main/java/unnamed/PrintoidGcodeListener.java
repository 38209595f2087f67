/*
 * Receives the result of clearing the Printoid plugin's G-code commands and updates the fragment.
 * Both outcomes are logged. While the fragment is available, both also stop its loading indicator
 * and show a snackbar, and success also shows the returned command list.
 */
package unnamed;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.plugin.printoid.PrintoidPlugin;
import fr.braratec.octodroid.fragment.plugin.FragmentPluginPrintoid;
import fr.braratec.octodroid.tool.Log;

import java.util.List;

public final class PrintoidGcodeListener implements PrintoidPlugin.OnGcodeListener {

    public PrintoidGcodeListener(FragmentPluginPrintoid fragmentPrintoid) {
        super();
        this.fragment = fragmentPrintoid;
    }

    @Override
    public final void onFailure() {
        Log.w("FragPluginPrintoid", "clearGcodeCommands.onFailure");
        // When the fragment is not available, only the log line is written.
        if (fragment.isAvailable()) {
            fragment.setLoading(false);
            fragment.showSnackbarResource(R.string.plugin_printoid_remove_gcode_failure, false);
        }
    }

    @Override
    public final void onSuccess(List<String> object) {
        Log.i("FragPluginPrintoid", "clearGcodeCommands.onSuccess: " + object);
        if (fragment.isAvailable()) {
            fragment.setLoading(false);
            fragment.showSnackbarResource(R.string.plugin_printoid_remove_gcode_success, true);
            fragment.showGcodeCommands(object);
        }
    }

    /**
     * Fragment updated by both callbacks.
     */
    public final FragmentPluginPrintoid fragment;

}
