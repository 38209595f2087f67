/*
 * Dialog button listener whose only action is to dismiss the dialog, whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

// Dismiss the alert dialog.
public final class DismissOnClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }

}
