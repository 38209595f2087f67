/*
 * Closes the dialog, whichever button it is attached to, then hands the stored command to
 * CommandService with the activity and the optional completion listener.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.annotation.Nullable;

import fr.braratec.octodroid.api.service.base.CommandService;
import fr.braratec.octodroid.api.service.base.model.Command;
import fr.braratec.octodroid.api.service.tool.listener.OnCompletionListener;

/**
 * "OK" button of a command confirmation dialog: sends the command.
 */
public final class ConfirmClickListener implements DialogInterface.OnClickListener {

    public final Activity activity;
    public final Command command;
    public final OnCompletionListener listener;

    public ConfirmClickListener(final Activity activity, final Command command, @Nullable final OnCompletionListener listener) {
        this.activity = activity;
        this.command = command;
        this.listener = listener;
    }

    @Override
    public void onClick(final DialogInterface dialog, int which) {
        // The which argument is ignored, so every button given this listener sends the command,
        // and the dialog is dismissed before the dispatch starts.
        dialog.dismiss();
        CommandService.dispatchCommand(activity, command, listener);
    }
}
