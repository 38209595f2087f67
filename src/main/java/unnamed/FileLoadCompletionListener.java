package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.braratec.octodroid.api.service.tool.listener.OnCompletionListener;
import fr.braratec.octodroid.fragment.AbstractFragmentFile;
import fr.braratec.octodroid.ui.view.image.animated.BorderImageView;

/**
 * Called when an operation on a file completes. Stops the image loading animation, if any,
 * then calls back the fragment.
 */
public final class FileLoadCompletionListener implements OnCompletionListener {

    // *********************************************************************************************
    // INSTANCE MEMBERS
    // *********************************************************************************************

    /** The {@link AbstractFragmentFile} to call. */
    public final AbstractFragmentFile file;

    /** The {@link BorderImageView} to stop animation on. */
    public final BorderImageView image;

    // *********************************************************************************************
    // CONSTRUCTOR
    // *********************************************************************************************

    /**
     * Constructor.
     */
    public FileLoadCompletionListener(@NonNull final AbstractFragmentFile file,
                                      @Nullable final BorderImageView image) {
        this.file  = file;
        this.image = image;
    }

    // *********************************************************************************************
    // INTERFACE METHODS
    // *********************************************************************************************

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCompletion(boolean success) {
        // The image is optional; the fragment callbacks run in either case.
        if (image != null) {
            image.stopLoading(success);
        }
        // Both fragment callbacks run whether or not the operation succeeded.
        file.onFilePrinted();
        file.applyDashboardModeDelayed();
    }
}
