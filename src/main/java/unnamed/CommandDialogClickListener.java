/*
 * Click handler for a dialog: it closes the dialog, then sends the stored Command through
 * CommandService, passing along the activity and the completion listener.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import fr.braratec.octodroid.api.service.base.CommandService;
import fr.braratec.octodroid.api.service.base.model.Command;
import fr.braratec.octodroid.api.service.tool.listener.OnCompletionListener;

public final class CommandDialogClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final Command command;
    public final OnCompletionListener completionListener;

    public CommandDialogClickListener(Activity activity, Command command, OnCompletionListener onCompletionListener) {
        this.activity = activity;
        this.command = command;
        this.completionListener = onCompletionListener;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The dialog is dismissed before the dispatch starts. The button index i is never read, so
        // every button leads to the same dispatch.
        dialogInterface.dismiss();
        CommandService.dispatchCommand(this.activity, this.command, this.completionListener);
    }
}
