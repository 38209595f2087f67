package unnamed;

import android.app.Activity;

import fr.braratec.octodroid.api.server.tool.listener.OnCommandListener;
import fr.braratec.octodroid.ui.dialog.Toast;

/**
 * UI side of a folder that could not be created: shows the error text, then tells the listener.
 */
public final class CreateFolderErrorRunnable implements Runnable {

    public final Activity activity;
    public final String message;
    public final OnCommandListener listener;

    public CreateFolderErrorRunnable(final Activity activity, final String message, final OnCommandListener listener) {
        this.activity = activity;
        this.message = message;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            new Toast(activity).pop(message, Toast.Type.ERROR);
        }
        if (listener != null) {
            listener.onCommandSent(false);
        }
    }
}
