package unnamed;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.fragment.AbstractFragmentFile;
import fr.braratec.octodroid.fragment.FragmentFiles;

/**
 * Negative button of the delete question: nothing is deleted. In the file list the row at
 * position is redrawn, so a row swiped away for deletion comes back.
 */
public final class DeleteCancelListener implements DialogInterface.OnClickListener {

    public final AbstractFragmentFile fragment;
    public final int position;

    public DeleteCancelListener(@NonNull final AbstractFragmentFile fragment, final int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // FragmentFiles.onItemDeleted only redraws the row; other screens close themselves there,
        // which a cancel must not do.
        if (fragment instanceof FragmentFiles) {
            fragment.onItemDeleted(position);
        }
    }
}
