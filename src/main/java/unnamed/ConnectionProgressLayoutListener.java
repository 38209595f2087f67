package unnamed;

import fr.braratec.octodroid.ui.dialog.ConnectionProgressDialog;

/**
 * Sizes the {@link ConnectionProgressDialog} window to a share of the display width on the first layout pass.
 */
public final class ConnectionProgressLayoutListener extends DialogWidthLayoutListener {
    public ConnectionProgressLayoutListener(ConnectionProgressDialog dialog) {
        super(dialog, dialog.container);
    }
}
