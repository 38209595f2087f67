package unnamed;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.ui.dialog.fragment.DialogFragment;

/**
 * A dialog was dismissed: a {@link DialogFragment}'s listener is told DISMISS; for any other
 * target (the beta info dialog) the answers were handled by the buttons.
 */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final Object target;

    public DialogDismissListener(@NonNull Object target) {
        this.target = target;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (target instanceof DialogFragment) {
            final DialogFragment fragment = (DialogFragment) target;
            if (fragment.listener != null) {
                fragment.listener.onDialogAction(dialog, DialogFragment.DialogAction.DISMISS);
            }
        }
    }
}
