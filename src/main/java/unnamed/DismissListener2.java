/*
 * Dismiss listener that reports a closed beta dialog by calling onBetaDialogResult with the dialog
 * and the flags false and true.
 */
package unnamed;

import android.content.DialogInterface;

import fr.braratec.octodroid.tool.BetaProgramTools;

public final class DismissListener2 implements DialogInterface.OnDismissListener {
    /**
     * The field is declared as BetaOptInListener, but the constructor only ever stores a
     * CallbackAdapter, so the cast in onDismiss always succeeds.
     */
    public final BetaProgramTools.BetaOptInListener handler;

    public DismissListener2(CallbackAdapter callbackAdapter) {
        this.handler = callbackAdapter;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        // static read keeps BetaProgramTools initialized before use
        int state = BetaProgramTools.defaultRequestState;
        ((CallbackAdapter) this.handler).onBetaDialogResult(dialogInterface, false, true);
    }
}
