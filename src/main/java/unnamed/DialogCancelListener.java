package unnamed;

import android.content.DialogInterface;

import androidx.annotation.Nullable;

import fr.braratec.octodroid.render.render3d.files.GcodeFile;
import fr.braratec.octodroid.ui.dialog.fragment.DialogFragment;

/**
 * A dialog was cancelled (back key or a tap outside it):
 * - a {@link DialogFragment}: its listener is told CANCEL;
 * - action 0 on a {@link GcodeFile}: the G-code file being read is cancelled;
 * - no target (the file delete question) or any other: nothing more, the dialog is gone.
 */
public final class DialogCancelListener implements DialogInterface.OnCancelListener {

    @Nullable
    public final Object target;
    public final int action;

    public DialogCancelListener() {
        this(null, -1);
    }

    public DialogCancelListener(final DialogFragment fragment) {
        this(fragment, -1);
    }

    public DialogCancelListener(@Nullable final Object target, final int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (target instanceof DialogFragment) {
            final DialogFragment fragment = (DialogFragment) target;
            if (fragment.listener != null) {
                fragment.listener.onDialogAction(dialog, DialogFragment.DialogAction.CANCEL);
            }
        } else if (action == 0 && target instanceof GcodeFile) {
            ((GcodeFile) target).cancel();
        }
    }
}
