package unnamed;

import android.content.DialogInterface;

/**
 * Cancel button of the input dialog: closes it, nothing is sent.
 */
public final class InputNegativeClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public InputNegativeClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
