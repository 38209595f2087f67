package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import fr.braratec.octodroid.api.plugin.powersupply.TasmotaPlugin;
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.tasmota.ArrSmartplug;

/**
 * Positive button of the Tasmota confirmation dialog: turns the plug off when it is on and on when it
 * is off, then shows the result.
 */
public final class TasmotaConfirmListener implements DialogInterface.OnClickListener {

    public final TasmotaPlugin plugin;
    public final Activity activity;
    public final boolean isOn;
    public final ArrSmartplug smartplug;

    public TasmotaConfirmListener(TasmotaPlugin plugin, Activity activity, boolean isOn, ArrSmartplug smartplug) {
        this.plugin = plugin;
        this.activity = activity;
        this.isOn = isOn;
        this.smartplug = smartplug;
    }

    @Override
    public void onClick(final DialogInterface dialog, int which) {
        dialog.dismiss();
        if (isOn) {
            plugin.turnOff(smartplug, new PowerResultToast(activity));
        } else {
            plugin.turnON(smartplug, new PowerResultToast(activity));
        }
    }
}
