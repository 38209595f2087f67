package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.plugin.printoid.PrintoidPlugin;
import fr.braratec.octodroid.fragment.plugin.FragmentPluginPrintoid;
import fr.braratec.octodroid.tool.Log;

/**
 * "Disable" button of the bed temperature notification of the app's server plugin: the bed
 * threshold is set to 0 (no notification); the page loads until the plugin answers, then tells
 * whether it worked.
 */
public final class TempBedDisableClickListener implements View.OnClickListener, PrintoidPlugin.OnCommandListener {

    public final int origin;
    public final FragmentPluginPrintoid fragment;

    public TempBedDisableClickListener(final int origin, @NonNull final FragmentPluginPrintoid fragment) {
        this.origin   = origin;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Log.i("FragPluginPrintoid", "setBedTemperature: 0");
        fragment.setLoading(true);
        fragment.getPlugin().setTemperatureBedThreshold(0, this);
    }

    @Override
    public void onSuccess() {
        if (!fragment.isAvailable()) {
            return;
        }
        fragment.setLoading(false);
        fragment.tempBedEdit.setText("");
        fragment.showSnackbarResource(R.string.plugin_printoid_temp_bed_success, true);
    }

    @Override
    public void onFailure() {
        if (!fragment.isAvailable()) {
            return;
        }
        fragment.setLoading(false);
        fragment.showSnackbarResource(R.string.plugin_printoid_temp_bed_failure, false);
    }
}
