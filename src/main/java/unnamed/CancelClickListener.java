package unnamed;

import android.content.DialogInterface;

/**
 * "Cancel" button of a dialog: closes it. The opcode is kept as given.
 */
public final class CancelClickListener implements DialogInterface.OnClickListener {

    public final int opcode;

    public CancelClickListener(final int opcode) {
        this.opcode = opcode;
    }

    @Override
    public void onClick(final DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
