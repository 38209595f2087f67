package unnamed;

import android.widget.EditText;

import androidx.core.location.LocationManagerCompat;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.firestore.remote.GrpcCallProvider;
import com.google.firebase.messaging.FirebaseMessaging;

import fr.braratec.octodroid.fragment.FragmentMoreTools;
import fr.braratec.octodroid.tool.VirtualKeyboardTool;

import io.grpc.ManagedChannel;

import java.util.concurrent.Executor;

/**
 * kind selects the action and the types expected in first and second. A mismatch fails with
 * ClassCastException at run time.
 */
public final class EditTextPostTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public EditTextPostTask(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                LocationManagerCompat.h transport = (LocationManagerCompat.h) this.first;
                Executor executor = (Executor) this.second;
                // onStopped runs only when c is the same executor instance stored in second.
                // Otherwise the task does nothing.
                if (transport.c == executor) {
                    transport.b.onStopped();
                    return;
                }
                return;
            case 1:
                GrpcCallProvider.b((GrpcCallProvider) this.first, (ManagedChannel) this.second);
                return;
            case 2:
                FirebaseMessaging.i((FirebaseMessaging) this.first, (TaskCompletionSource) this.second);
                return;
            default:
                FragmentMoreTools fragmentMoreTools = (FragmentMoreTools) this.first;
                EditText editText = (EditText) this.second;
                int i = FragmentMoreTools.ZERO;
                // Default case: opens the soft keyboard for the given EditText.
                VirtualKeyboardTool.startKeyboard(fragmentMoreTools.getHomeActivity(), editText, true);
                return;
        }
    }
}
