/*
 * Confirms switching a Tuya smart plug from a dialog. It closes the dialog, then asks the plugin
 * to turn the plug off or on according to turnOff. The request carries a new callback built from
 * the activity and the same flag.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import fr.braratec.octodroid.api.plugin.powersupply.TuyaPlugin;
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.tuya.Smartplug;

/**
 * Internal class to handle the on click on positive button of the confirmation dialog (ON or OFF).
 * */
public final class TuyaOffConfirmListener implements DialogInterface.OnClickListener {

    public final Smartplug smartplug;
    public final TuyaPlugin plugin;
    public final Activity activity;
    public final boolean turnOff;

    public TuyaOffConfirmListener(TuyaPlugin p, Activity a, boolean t, Smartplug s) {
        this.plugin = p;
        this.activity = a;
        this.turnOff = t;
        this.smartplug = s;
    }

    @Override
    public void onClick(final DialogInterface dialog, int which) {

        final TuyaPlugin plugin = this.plugin;

        // Dismissed before the request is sent, so the dialog closes whatever the request's
        // outcome.
        dialog.dismiss();

        if(turnOff){
            plugin.turnTuyaOff(smartplug, new TuyaSwitchCallback(activity, turnOff));
        }
        else{
            plugin.turnTuyaOn(smartplug, new TuyaSwitchCallback(activity, turnOff));
        }
    }
}
