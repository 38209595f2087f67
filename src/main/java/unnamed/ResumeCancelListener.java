package unnamed;

import android.content.DialogInterface;

/**
 * The "no" of the resume question: the dialog closes by itself and nothing is sent.
 */
public final class ResumeCancelListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // User cancelled the dialog.
    }
}
