package unnamed;

import android.app.Activity;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.dialog.Toast;

/**
 * Shows a notice toast on the UI thread. Opcode 2: SSH credentials are missing from the profile.
 */
public final class ToastRunnable implements Runnable {

    public final Activity activity;
    public final int opcode;

    public ToastRunnable(final Activity activity, final int opcode) {
        this.activity = activity;
        this.opcode = opcode;
    }

    @Override
    public void run() {
        if (opcode == 2) {
            Toast.pop(activity, R.string.config_ssh_credentials_help, Toast.Type.WARNING, 1);
        }
    }
}
