/*
 * Runnable that reports the outcome of a TP-Link power command as a toast on the given activity. A
 * present, successful response gives a check toast saying the plug turned on or off; anything else
 * gives an error toast for the failed turn-on or turn-off.
 */
package unnamed;

import android.app.Activity;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.server.http.model.Response;
import fr.braratec.octodroid.ui.dialog.Toast;

public final /* synthetic */ class TplinkPowerToastRunnable implements Runnable {
    public final /* synthetic */ Response response;
    public final /* synthetic */ Activity activity;
    public final /* synthetic */ boolean turningOff;

    public TplinkPowerToastRunnable(final Activity activity, final Response response, final boolean turningOff) {
        this.response = response;
        this.activity = activity;
        this.turningOff = turningOff;
    }

    @Override
    public final void run() {
        final Response response = this.response;
        final Activity activity = this.activity;
        final boolean turningOff = this.turningOff;
        // A null response counts as a failure, so calls that produced no response also take the
        // error branch.
        if (response != null && response.isSuccess()) {
            Toast.pop(activity, turningOff ? R.string.command_tplink_turned_off : R.string.command_tplink_turned_on, Toast.Type.CHECK, 1);
        }
        else {
            Toast.pop(activity, turningOff ? R.string.command_tplink_turn_off_error : R.string.command_tplink_turn_on_error, Toast.Type.ERROR, 1);
        }
    }
}
