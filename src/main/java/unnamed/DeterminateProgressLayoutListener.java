package unnamed;

import fr.braratec.octodroid.ui.dialog.DeterminateProgressDialog;

/**
 * Sizes the {@link DeterminateProgressDialog} window to a share of the display width on the first layout pass.
 */
public final class DeterminateProgressLayoutListener extends DialogWidthLayoutListener {
    public DeterminateProgressLayoutListener(DeterminateProgressDialog dialog) {
        super(dialog, dialog.container);
    }
}
