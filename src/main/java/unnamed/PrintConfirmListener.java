/*
 * Dialog button handler that closes the confirmation dialog and then prints the chosen file
 * through the fragment. It also passes along an optional thumbnail view.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.braratec.octodroid.api.server.octoprint.model.files.FileDetails;
import fr.braratec.octodroid.fragment.AbstractFragmentFile;
import fr.braratec.octodroid.ui.view.image.animated.BorderImageView;

/**
 * Positive button of the "start print" question: the user confirmed, so the file is printed.
 */
public final class PrintConfirmListener implements DialogInterface.OnClickListener {

    public final AbstractFragmentFile fragment;
    public final FileDetails details;
    /**
     * May be null; it is handed to printFile unchanged.
     */
    @Nullable
    public final BorderImageView imageView;

    public PrintConfirmListener(@NonNull final AbstractFragmentFile fragment, @NonNull final FileDetails details,
                                @Nullable final BorderImageView imageView) {
        this.fragment  = fragment;
        this.details   = details;
        this.imageView = imageView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is closed before printFile runs, so it is gone whatever the print call then
        // does.
        dialog.dismiss();
        fragment.printFile(details, imageView);
    }
}
