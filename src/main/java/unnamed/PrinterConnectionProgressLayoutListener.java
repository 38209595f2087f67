package unnamed;

import fr.braratec.octodroid.ui.dialog.PrinterConnectionProgressDialog;

/**
 * Sizes the {@link PrinterConnectionProgressDialog} window to a share of the display width on the first layout pass.
 */
public final class PrinterConnectionProgressLayoutListener extends DialogWidthLayoutListener {
    public PrinterConnectionProgressLayoutListener(PrinterConnectionProgressDialog dialog) {
        super(dialog, dialog.container);
    }
}
