package unnamed;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.tool.BetaProgramTools;
import fr.braratec.octodroid.ui.dialog.fragment.DialogFragment;

/**
 * A negative button:
 * - of a {@link DialogFragment}: its listener is told NEGATIVE;
 * - of the beta program question (a {@link BetaProgramTools.BetaOptInListener}): "no", neither
 *   joined nor cancelled.
 */
public final class NegativeButtonListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public NegativeButtonListener(@NonNull DialogFragment fragment) {
        this(fragment, 0);
    }

    public NegativeButtonListener(@NonNull Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (target instanceof DialogFragment) {
            final DialogFragment fragment = (DialogFragment) target;
            if (fragment.listener != null) {
                fragment.listener.onDialogAction(dialog, DialogFragment.DialogAction.NEGATIVE);
            }
        } else {
            ((BetaProgramTools.BetaOptInListener) target).onBetaDialogResult(dialog, false, false);
        }
    }
}
