package unnamed;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.braratec.octodroid.api.server.tool.listener.SSHCommandListener;
import fr.braratec.octodroid.api.service.tool.listener.OnCompletionListener;
import fr.braratec.octodroid.tool.Log;

/**
 * Answer to an SSH command whose output is not shown: the outcome is logged and, when a listener
 * was given, reported to it on the activity's UI thread. Built with no arguments (from the watch)
 * it only logs.
 */
public final class SshCommandCallback implements SSHCommandListener {

    @Nullable
    public final Activity activity;
    @Nullable
    public final OnCompletionListener listener;

    public SshCommandCallback() {
        this(null, null);
    }

    public SshCommandCallback(@Nullable final Activity activity, @Nullable final OnCompletionListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onCommandSent(@NonNull final String command, @Nullable final String result) {
        Log.i("CommandService", "SSH.onCommandSent.command: " + command);
        report(true);
    }

    @Override
    public void onCommandError(@NonNull final String command, @Nullable final String error) {
        Log.i("CommandService", "SSH.onCommandError.command: " + command + ", error: " + error);
        report(false);
    }

    private void report(final boolean success) {
        if (activity != null && listener != null) {
            activity.runOnUiThread(() -> listener.onCompletion(success));
        }
    }
}
