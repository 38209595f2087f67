package unnamed;

import android.app.Activity;

import fr.braratec.octodroid.api.server.tool.listener.OnCommandListener;

/**
 * UI side of a created folder: tells the listener it succeeded. The opcode is kept as given.
 */
public final class CreateFolderSuccessRunnable implements Runnable {

    public final int opcode;
    public final Activity activity;
    public final OnCommandListener listener;

    public CreateFolderSuccessRunnable(final int opcode, final Activity activity, final OnCommandListener listener) {
        this.opcode = opcode;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onCommandSent(true);
        }
    }
}
