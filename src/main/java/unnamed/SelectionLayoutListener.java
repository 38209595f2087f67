package unnamed;

import fr.braratec.octodroid.ui.dialog.SelectionDialog;

/**
 * Sizes the {@link SelectionDialog} window to a share of the display width on the first layout pass.
 */
public final class SelectionLayoutListener extends DialogWidthLayoutListener {
    public SelectionLayoutListener(SelectionDialog dialog) {
        super(dialog, dialog.container);
    }
}
