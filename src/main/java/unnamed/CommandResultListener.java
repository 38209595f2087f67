package unnamed;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.braratec.octodroid.api.server.tool.listener.SSHCommandListener;
import fr.braratec.octodroid.api.service.tool.listener.OnCompletionListener;
import fr.braratec.octodroid.tool.Log;

/**
 * The final SSH command result listeners implementation.
 *
 */
public final class CommandResultListener implements SSHCommandListener {

    /**
     * The source activity.
     */
    public final Activity activity;

    /**
     * The on-completion callback.
     */
    public final OnCompletionListener listener;

    /**
     * Constructor.
     *
     * @param activity The related activity.
     * @param listener The on-completion callback.
     */
    public CommandResultListener(@NonNull  final Activity               activity,
                                 @Nullable final OnCompletionListener  listener) {

        this.activity = activity;
        this.listener = listener;
    }

    /////////////////////////////////////////////////////////////

    /*
     * Notification that a command was sent.
     *
     * @param command The command that was run.
     * @param result  The command output.
     */
    @Override
    public void onCommandSent(@NonNull  final String command,
                              @Nullable final String result) {

        // The result is logged as given, so a null output prints as "null".
        Log.i("CommandService", "SSH.onCommandSent.command: " + command + ", result: " + result);

        // Posts the dialog to the UI thread, because this callback may arrive off the main thread
        // and dialogs must be shown on it.
        activity.runOnUiThread(new CommandResultDialog(activity, listener, result, command));
    }

    /**
     * Notification that a command failed.
     *
     * @param command   The command that was run.
     * @param errorCode The error.
     */
    @Override
    public void onCommandError(@NonNull  final String command,
                               @Nullable final String errorCode) {

        Log.i("CommandService", "SSH.onCommandError.command: " + command);

        // Error handling is also posted to the UI thread; the listener may be null and is passed
        // on unchanged.
        activity.runOnUiThread(new CommandErrorTask(activity, listener, command, errorCode));
    }
}
