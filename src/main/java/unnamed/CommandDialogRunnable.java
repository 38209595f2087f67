/*
 * Deferred UI task whose constructor picks one of two modes. One mode shows a toast saying whether
 * a command was sent, then reports the outcome to an optional completion listener. The other shows
 * a themed slicer alert whose OK, cancel and dismiss handlers all receive the same success flag.
 * Untyped fields hold the mode's objects, and run casts them back.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.service.base.model.Command;
import fr.braratec.octodroid.api.service.tool.listener.OnCompletionListener;
import fr.braratec.octodroid.fragment.FragmentSlicer;
import fr.braratec.octodroid.ui.ThemeManager;
import fr.braratec.octodroid.ui.dialog.Toast;

public final class CommandDialogRunnable implements Runnable {
    /**
     * The activity constructor sets 0 and the slicer constructor sets 1; run sends 0 to the toast
     * branch and every other value to the slicer branch.
     */
    public final int kind;
    public final Object host;
    public final boolean success;
    public final Object data;
    public final Object extra;

    public CommandDialogRunnable(Activity context, Command command, OnCompletionListener completionListener, boolean success) {
        this.kind = 0;
        this.host = context;
        this.success = success;
        this.data = command;
        this.extra = completionListener;
    }

    public CommandDialogRunnable(FragmentSlicer fragmentSlicer, String title, String message, boolean success) {
        this.kind = 1;
        this.host = fragmentSlicer;
        this.data = title;
        this.extra = message;
        this.success = success;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Activity activity = (Activity) this.host;
                Command command = (Command) this.data;
                OnCompletionListener onCompletionListener = (OnCompletionListener) this.extra;
                // On failure the message embeds the command's command text; the toast type follows
                // success, CHECK when sent and ERROR otherwise.
                new Toast(activity).pop(this.success ? activity.getString(R.string.command_sent) : activity.getString(R.string.command_not_sent, new Object[] {command.command}), this.success ? Toast.Type.CHECK : Toast.Type.ERROR, 0);
                // The listener is optional; when present it gets the same success value once pop
                // has returned.
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion(this.success);
                    return;
                }
                return;
            default:
                FragmentSlicer fragmentSlicer = (FragmentSlicer) this.host;
                String title = (String) this.data;
                String message = (String) this.extra;
                int state = FragmentSlicer.STATE_SENDING_FILE;
                AlertDialog.Builder builder = new AlertDialog.Builder(fragmentSlicer.getHomeActivity(), ThemeManager.getAlertDialogTheme());
                builder.setTitle(title);
                builder.setMessage(message);
                boolean success = this.success;
                // Each of the three handlers gets the fragment and the success flag, so however
                // the dialog closes, the handler that fires has both.
                builder.setPositiveButton(R.string.ok, new SlicerConfirmListener(fragmentSlicer, success));
                builder.setOnCancelListener(new SlicerCancelListener(fragmentSlicer, success));
                builder.setOnDismissListener(new SlicerDismissListener(fragmentSlicer, success));
                builder.create().show();
                return;
        }
    }
}
