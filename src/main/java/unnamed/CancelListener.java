package unnamed;

import android.content.DialogInterface;

import fr.braratec.octodroid.tool.BetaProgramTools;

/**
 * The beta program question was cancelled (back key, tap outside): reported as cancelled, so
 * nothing is stored and it can be asked again.
 */
public final class CancelListener implements DialogInterface.OnCancelListener {
    public final BetaProgramTools.BetaOptInListener listener;

    public CancelListener(BetaProgramTools.BetaOptInListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        listener.onBetaDialogResult(dialog, false, true);
    }
}
