package unnamed;

import fr.braratec.octodroid.ui.dialog.PrinterConnectedAlertDialog;

/**
 * Sizes the {@link PrinterConnectedAlertDialog} window to a share of the display width on the first layout pass.
 */
public final class PrinterConnectedLayoutListener extends DialogWidthLayoutListener {
    public PrinterConnectedLayoutListener(PrinterConnectedAlertDialog dialog) {
        super(dialog, dialog.container);
    }
}
