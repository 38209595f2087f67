package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.braratec.octodroid.api.service.tool.listener.OnCompletionListener;
import fr.braratec.octodroid.fragment.AbstractFragmentFile;
import fr.braratec.octodroid.ui.view.image.animated.BorderImageView;

/**
 * Called when a file move completes. Stops the image loading animation, if any, then, when the
 * file was moved, tells the fragment so it shows the new file list.
 */
public final class MoveFileCallback implements OnCompletionListener {

    public final AbstractFragmentFile file;

    @Nullable
    public final BorderImageView image;

    public MoveFileCallback(@NonNull final AbstractFragmentFile file, @Nullable final BorderImageView image) {
        this.file  = file;
        this.image = image;
    }

    @Override
    public void onCompletion(boolean success) {
        if (image != null) {
            image.stopLoading(success);
        }
        if (success) {
            file.onFileMoved();
        }
    }
}
