package unnamed;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

/**
 * Dismisses the dialog when one of its buttons is clicked.
 */
public final class DismissClickListener2 implements DialogInterface.OnClickListener {

    // *********************************************************************************************
    // INTERFACE METHOD
    // *********************************************************************************************

    /**
     * {@inheritDoc}
     */
    @Override
    public void onClick(@NonNull final DialogInterface dialog, final int which) {
        // Dismisses for any button, whatever the value of which.
        dialog.dismiss();
    }
}
