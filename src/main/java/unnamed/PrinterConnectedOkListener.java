/*
 * Click handler that only dismisses the dialog it was built with.
 */
package unnamed;

import android.view.View;

import fr.braratec.octodroid.ui.dialog.PrinterConnectedAlertDialog;

/**
 * OK button of the "printer connected" dialog: closes it.
 */
public final class PrinterConnectedOkListener implements View.OnClickListener {
    public final PrinterConnectedAlertDialog dialog;
    public final int kind;

    public PrinterConnectedOkListener(PrinterConnectedAlertDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Unlike the home listener, no axis command is sent; the dialog just closes.
        dialog.dismiss();
    }
}
