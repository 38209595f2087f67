package unnamed;

import android.content.DialogInterface;

/**
 * Closes the dialog and does nothing else (the "cancel" of a move question, the "continue" of the licence notice). The index only
 * tells which dialog built it.
 */
public final class DismissActionListener implements DialogInterface.OnClickListener {

    public final int origin;

    public DismissActionListener(final int origin) {
        this.origin = origin;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
