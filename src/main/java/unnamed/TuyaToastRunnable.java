/*
 * Shows a toast for a turn-on or turn-off command's outcome: a non-null successful response shows
 * the matching confirmation in the check style, anything else the matching error message in the
 * error style.
 */
package unnamed;

import android.app.Activity;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.server.http.model.Response;
import fr.braratec.octodroid.ui.dialog.Toast;

public final class TuyaToastRunnable implements Runnable {
    /**
     * Picks between the turned-off and turned-on strings in both outcomes.
     */
    public final boolean turnOff;
    public final Response response;
    public final Activity activity;
    
    @Override
    public final void run() {
        final Response response = this.response;
        final Activity activity = this.activity;
        final boolean b = this.turnOff;
        // A null response is treated as failure and shows the error toast.
        if (response != null && response.isSuccess()) {
            int n;
            if (b) {
                n = R.string.command_tuya_turned_off;
            } else {
                n = R.string.command_tuya_turned_on;
            }
            Toast.pop(activity, n, Toast.Type.CHECK, 1);
        }
        else {
            int n2;
            if (b) {
                n2 = R.string.command_tuya_turn_off_error;
            }
            else {
                n2 = R.string.command_tuya_turn_on_error;
            }
            Toast.pop(activity, n2, Toast.Type.ERROR, 1);
        }
    }
    
    public TuyaToastRunnable(final Activity activity, final Response response, final boolean turnOff) {
        this.response = response;
        this.activity = activity;
        this.turnOff = turnOff;
    }
}
