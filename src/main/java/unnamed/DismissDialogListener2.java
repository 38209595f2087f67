/*
 * Dialog button listener that only dismisses the dialog, whichever button was clicked.
 */
package unnamed;

import android.content.DialogInterface;

public final class DismissDialogListener2 implements DialogInterface.OnClickListener {

    public DismissDialogListener2() {}

    @Override
    public void onClick(DialogInterface dialog, int which){
        dialog.dismiss();
    }
}
