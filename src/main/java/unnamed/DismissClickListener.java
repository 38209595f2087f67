/*
 * Click listener that dismisses the clicked dialog, whichever of its buttons fired.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * <p>
 * Dismiss action.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {

    @Override // DialogInterface.OnClickListener
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
