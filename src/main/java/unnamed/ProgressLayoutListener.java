package unnamed;

import fr.braratec.octodroid.ui.dialog.ProgressDialog;

/**
 * Sizes the {@link ProgressDialog} window to a share of the display width on the first layout pass.
 */
public final class ProgressLayoutListener extends DialogWidthLayoutListener {
    public ProgressLayoutListener(ProgressDialog dialog) {
        super(dialog, dialog.container);
    }
}
