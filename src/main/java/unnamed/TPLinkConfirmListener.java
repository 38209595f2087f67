package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import fr.braratec.octodroid.api.plugin.powersupply.TPLinkPlugin;
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.tplink.Smartplug;

/**
 * Positive button of the TPLink confirmation dialog: turns the plug off when it is on and on when it
 * is off, then shows the result.
 */
public final class TPLinkConfirmListener implements DialogInterface.OnClickListener {

    public final TPLinkPlugin plugin;
    public final Activity activity;
    public final boolean isOn;
    public final Smartplug smartplug;

    public TPLinkConfirmListener(TPLinkPlugin plugin, Activity activity, boolean isOn, Smartplug smartplug) {
        this.plugin = plugin;
        this.activity = activity;
        this.isOn = isOn;
        this.smartplug = smartplug;
    }

    @Override
    public void onClick(final DialogInterface dialog, int which) {
        dialog.dismiss();
        if (isOn) {
            plugin.turnTPLinkOff(smartplug, response -> activity.runOnUiThread(new TplinkPowerToastRunnable(activity, response, isOn)));
        } else {
            plugin.turnTPLinkON(smartplug, response -> activity.runOnUiThread(new TplinkPowerToastRunnable(activity, response, isOn)));
        }
    }
}
