/*
 * Handles the neutral choice of a print confirmation dialog. It switches the ask-before-printing
 * setting off, saves it, dismisses the dialog, and then has the fragment print the given file. The
 * image view may be null and goes to printFile together with the file details.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.braratec.octodroid.api.server.octoprint.model.files.FileDetails;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.fragment.AbstractFragmentFile;
import fr.braratec.octodroid.ui.view.image.animated.BorderImageView;

/**
 * Neutral button of the "start print" question: turns the question off for good (saved with the
 * app settings), then prints the file.
 */
public final class NeverAskPrintListener implements DialogInterface.OnClickListener {

    public final AbstractFragmentFile fragment;
    public final FileDetails details;
    @Nullable
    public final BorderImageView imageView;
    public final int mode;

    public NeverAskPrintListener(@NonNull final AbstractFragmentFile fragment, @NonNull final FileDetails details,
                                 @Nullable final BorderImageView imageView, final int mode) {
        this.fragment  = fragment;
        this.details   = details;
        this.imageView = imageView;
        this.mode      = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The setting is changed before the save runs, so the save writes the disabled flag. The
        // save is given the fragment's home activity.
        AppConfig.setEnableAskBeforePrinting(false);
        AppConfig.save(fragment.getHomeActivity());

        // The dialog is dismissed before printFile runs, so the print starts after the question
        // has already closed.
        dialog.dismiss();
        fragment.printFile(details, imageView);
    }
}
