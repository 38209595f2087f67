package unnamed;

import android.content.DialogInterface;

import fr.braratec.octodroid.ui.dialog.InputDialog;

/**
 * OK button of the {@link InputDialog}: a value that parses and is not below the minimum is
 * passed to the dialog's listener with the dialog's type (parseValue already caps it at the
 * maximum); an empty or invalid entry sends nothing.
 */
public final class InputPositiveClickListener implements DialogInterface.OnClickListener {
    public final InputDialog inputDialog;
    public final int kind;

    public InputPositiveClickListener(InputDialog inputDialog, int kind) {
        this.inputDialog = inputDialog;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final int value = inputDialog.parseValue();
        if (value != Integer.MIN_VALUE && value >= inputDialog.minValue) {
            inputDialog.listener.onValueInput(inputDialog.type, value);
        }
        dialog.dismiss();
    }
}
