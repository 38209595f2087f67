package unnamed;

import android.content.DialogInterface;

import fr.braratec.octodroid.fragment.FragmentScreenSaver;

/**
 * <p>
 * Dismiss action.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {

    @Override // DialogInterface.OnClickListener
    public final void onClick(final DialogInterface dialog, final int which) {
        int i = FragmentScreenSaver.ZERO_VALUE;
        // Only closes the dialog; nothing else changes.
        dialog.dismiss();
    }
}
