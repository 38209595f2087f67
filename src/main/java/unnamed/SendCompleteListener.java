/*
 * Logs whether a message send task finished. It logs verbose with the task result on success and a
 * warning with the task's exception otherwise.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import fr.braratec.octodroid.tool.Log;

/**
 * Logs whether one message reached a watch; nothing is resent.
 */
public final class SendCompleteListener implements OnCompleteListener<Integer> {
    @Override
    public void onComplete(@NonNull final Task<Integer> task) {
        if (task.isSuccessful()) {
            // getResult is read only after isSuccessful() is true.
            Log.v("Messenger", "message sent: " + task.getResult());
        } else {
            Log.w("Messenger", "message not sent: " + task.getException());
        }
    }
}
