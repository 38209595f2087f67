package unnamed;

import androidx.annotation.NonNull;

import java.util.List;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.plugin.printoid.PrintoidPlugin;
import fr.braratec.octodroid.fragment.plugin.FragmentPluginPrintoid;
import fr.braratec.octodroid.tool.Log;

/**
 * The G-codes the app's server plugin watches for, as read (or cleared) on the server: they are
 * shown on the plugin page; on failure the list is emptied and the failure told.
 */
public final class GcodeCommandsCallback implements PrintoidPlugin.OnGcodeListener {

    public final FragmentPluginPrintoid fragment;

    public GcodeCommandsCallback(@NonNull final FragmentPluginPrintoid fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<String> codes) {
        Log.i("FragPluginPrintoid", "getGcodeCommands.onSuccess: " + codes);
        if (!fragment.isAvailable()) {
            return;
        }
        fragment.setLoading(false);
        fragment.showGcodeCommands(codes);
    }

    @Override
    public void onFailure() {
        Log.w("FragPluginPrintoid", "getGcodeCommands.onFailure");
        if (!fragment.isAvailable()) {
            return;
        }
        fragment.setLoading(false);
        fragment.showGcodeCommands(null);
        fragment.showSnackbarResource(R.string.plugin_printoid_get_gcode_failure, false);
    }
}
