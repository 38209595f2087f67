package unnamed;

import android.view.View;

import fr.braratec.octodroid.api.service.octoprint.AxisService;
import fr.braratec.octodroid.ui.dialog.PrinterConnectedAlertDialog;

/**
 * "Home XYZ" button of the "printer connected" dialog: homes every axis, then closes the dialog.
 */
public final class PrinterConnectedHomeListener implements View.OnClickListener {
    public final PrinterConnectedAlertDialog dialog;
    public final int kind;

    public PrinterConnectedHomeListener(PrinterConnectedAlertDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        AxisService.xyzHome();
        dialog.dismiss();
    }
}
