package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import fr.braratec.octodroid.api.plugin.powersupply.PSUPlugin;
import fr.braratec.octodroid.api.service.octoprint.CurlService;

/**
 * Positive button of the PSU confirmation dialog: toggles, or turns the PSU off when it is on and
 * on when it is off. The result is shown as a toast.
 */
public final class PsuConfirmListener implements DialogInterface.OnClickListener {

    public final PSUPlugin plugin;
    public final Activity activity;
    public final boolean isOn;
    public final boolean toggle;

    public PsuConfirmListener(PSUPlugin plugin, Activity activity, boolean isOn, boolean toggle) {
        this.plugin = plugin;
        this.activity = activity;
        this.isOn = isOn;
        this.toggle = toggle;
    }

    @Override
    public void onClick(final DialogInterface dialog, int which) {
        dialog.dismiss();
        final PowerResultToast toast = new PowerResultToast(activity);
        if (toggle) {
            CurlService.sendAsync(plugin.toggleCommand, null, toast);
        } else if (isOn) {
            plugin.turnPSUOff(toast);
        } else {
            plugin.turnPSUOn(toast);
        }
    }
}
