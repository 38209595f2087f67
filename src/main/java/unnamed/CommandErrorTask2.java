package unnamed;

import fr.braratec.octodroid.HomeActivity;
import fr.braratec.octodroid.api.server.tool.listener.OnCommandListener;
import fr.braratec.octodroid.ui.dialog.Toast;

/**
 * Kind 1 shows an error toast and reports the failed command. The kind 0 mode (forwarding a Firebase
 * database child event, a library internal) and its constructor are taken out.
 */
public final class CommandErrorTask2 implements Runnable {
    public final Object context;
    public final Object payload;
    public final String message;
    public final int kind;

    /**
     * The fields are typed Object and run() casts them back by kind, so each constructor fixes
     * which types they hold.
     */
    public CommandErrorTask2(HomeActivity homeActivity, String message, OnCommandListener onCommandListener) {
        this.kind = 1;
        this.context = homeActivity;
        this.message = message;
        this.payload = onCommandListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            default:
                HomeActivity homeActivity = (HomeActivity) context;
                OnCommandListener onCommandListener = (OnCommandListener) payload;
                new Toast(homeActivity).pop(message, Toast.Type.ERROR);
                // The listener is optional. When present, it is told the command was not sent.
                if (onCommandListener != null) {
                    onCommandListener.onCommandSent(false);
                    return;
                }
                return;
        }
    }
}
