/*
 * Shows the outcome of a sent command in an alert dialog, then reports success to an optional
 * listener. The constructor only stores its inputs; run builds and shows the dialog, so it has to
 * execute on the activity's UI thread. Output that is a real answer is also posted to the event
 * bus as a terminal message.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import fr.braratec.octodroid.Printoid;
import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.service.tool.listener.OnCompletionListener;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.event.socket.TerminalMessageEvent;
import fr.braratec.octodroid.ui.ThemeManager;

public final class CommandResultDialog implements Runnable {
    public final String output;
    public final String command;
    public final Activity activity;
    public final OnCompletionListener listener;

    public CommandResultDialog(Activity activity, OnCompletionListener listener, String output, String command) {
        this.output = output;
        this.command = command;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final void run() {
        String message;
        String string;
        boolean isEmpty = TextUtils.isEmpty(this.output);
        String str = this.command;
        Context activity = this.activity;
        // Null or empty output, or output that merely contains the command text, gets the plain
        // sent title with the command as message; command M105 with output M105 ok counts as this
        // echo case.
        if (!isEmpty) {
            if (this.output.contains(str)) {
                message = str;
                string = activity.getString(R.string.command_sent);
            } else {
                string = activity.getString(R.string.command_sent_answer);
                message = this.output;
                String format = String.format(AppConfig.getLocale(), "SSH result: %s", message);
                Printoid.getDefaultEventBus().post(new TerminalMessageEvent(format));
            }
        } else {
            message = str;
            string = activity.getString(R.string.command_sent);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, ThemeManager.getAlertDialogTheme());
        builder.setTitle(string);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.ok, null);
        builder.create().show();
        // Completion is reported as success as soon as the dialog is shown, not when the user
        // dismisses it.
        OnCompletionListener onCompletionListener = this.listener;
        if (onCompletionListener != null) {
            onCompletionListener.onCompletion(true);
        }
    }
}
