package unnamed;

import android.content.DialogInterface;

/**
 * Closes the dialog and does nothing else (the "cancel" of a purchase question). The index only
 * tells which dialog built it.
 */
public final class CloseDialogListener implements DialogInterface.OnClickListener {

    public final int origin;

    public CloseDialogListener(final int origin) {
        this.origin = origin;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
