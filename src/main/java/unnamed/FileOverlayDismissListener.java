/*
 * Dismisses the dialog on any button, because both branches of the kind switch make the same call.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * A simple dialog dismissing listener class.
 */
public final class FileOverlayDismissListener implements DialogInterface.OnClickListener {

    public final    int kind;


    public FileOverlayDismissListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Any kind value, including negative ones, falls into one of the two branches, and both of
        // them dismiss.
        switch (kind) {
            case 0:
                dialog.dismiss();
                break;

            default:
                dialog.dismiss();
                break;
        }
    }
}
