package unnamed;

import android.content.DialogInterface;

/**
 * A button that only closes its dialog (the tool choice before an extrusion, "no" to starting a
 * print, "cancel" of the pro feature notice, "OK" of the profiles help), and the dismiss hook of
 * the beta program question, which has nothing left to do once the dialog is gone.
 */
public final class DismissListener implements DialogInterface.OnClickListener, DialogInterface.OnDismissListener {

    public final Object source;

    public DismissListener(final int source) {
        this.source = source;
    }

    public DismissListener(final Object source) {
        this.source = source;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The answers were handled by the buttons.
    }
}
