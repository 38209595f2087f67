package unnamed;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.ktx.DatabaseKt$childEvents$1$listener$1;

import fr.braratec.octodroid.HomeActivity;
import fr.braratec.octodroid.api.server.tool.listener.OnCommandListener;
import fr.braratec.octodroid.ui.dialog.Toast;

import kotlinx.coroutines.channels.ProducerScope;

/**
 * Two modes fixed by the constructor. Kind 0 forwards a database child event. Kind 1 shows an
 * error toast and reports the failed command.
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
    public CommandErrorTask2(HomeActivity homeActivity, String str, OnCommandListener onCommandListener) {
        this.kind = 1;
        this.context = homeActivity;
        this.message = str;
        this.payload = onCommandListener;
    }

    public CommandErrorTask2(ProducerScope producerScope, DataSnapshot dataSnapshot, String str) {
        this.kind = 0;
        this.context = producerScope;
        this.payload = dataSnapshot;
        this.message = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        String str = this.message;
        Object obj = this.payload;
        Object obj2 = this.context;
        switch (kind) {
            case 0:
                DatabaseKt$childEvents$1$listener$1.b((ProducerScope) obj2, (DataSnapshot) obj, str);
                return;
            default:
                HomeActivity homeActivity = (HomeActivity) obj2;
                OnCommandListener onCommandListener = (OnCommandListener) obj;
                new Toast(homeActivity).pop(str, Toast.Type.ERROR);
                // The listener is optional. When present, it is told the command was not sent.
                if (onCommandListener != null) {
                    onCommandListener.onCommandSent(false);
                    return;
                }
                return;
        }
    }
}
