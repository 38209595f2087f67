package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import fr.braratec.octodroid.api.plugin.powersupply.WemoSwitchPlugin;
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.wemo.ArrSmartplug;

/**
 * Positive button of the Wemo confirmation dialog: turns the plug off when it is on and on when it
 * is off, then shows the result.
 */
public final class WemoConfirmListener implements DialogInterface.OnClickListener {

    public final WemoSwitchPlugin plugin;
    public final Activity activity;
    public final boolean isOn;
    public final ArrSmartplug smartplug;

    public WemoConfirmListener(WemoSwitchPlugin plugin, Activity activity, boolean isOn, ArrSmartplug smartplug) {
        this.plugin = plugin;
        this.activity = activity;
        this.isOn = isOn;
        this.smartplug = smartplug;
    }

    @Override
    public void onClick(final DialogInterface dialog, int which) {
        dialog.dismiss();
        if (isOn) {
            plugin.turnWemoSwitchOff(smartplug, new PowerResultToast(activity));
        } else {
            plugin.turnWemoSwitchON(smartplug, new PowerResultToast(activity));
        }
    }
}
