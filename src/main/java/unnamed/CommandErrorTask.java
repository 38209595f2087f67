package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.service.tool.listener.OnCompletionListener;
import fr.braratec.octodroid.ui.ThemeManager;

/**
 * Shows why an SSH command was not sent (the counterpart of CommandResultDialog), then tells the
 * optional listener the command did not complete. Runs on the UI thread.
 */
public final class CommandErrorTask implements Runnable {
    public final Activity activity;
    public final OnCompletionListener listener;
    public final String command;
    public final String errorCode;

    public CommandErrorTask(Activity activity, OnCompletionListener listener, String command, String errorCode) {
        this.activity = activity;
        this.listener = listener;
        this.command = command;
        this.errorCode = errorCode;
    }

    @Override
    public final void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, ThemeManager.getAlertDialogTheme());
        builder.setTitle(activity.getString(R.string.command_not_sent, command));
        // Without an error text only the title tells what happened.
        if (!TextUtils.isEmpty(errorCode)) {
            builder.setMessage(activity.getString(R.string.command_not_sent_reason) + ": " + errorCode);
        }
        builder.setPositiveButton(R.string.ok, null);
        builder.create().show();
        if (listener != null) {
            listener.onCompletion(false);
        }
    }
}
