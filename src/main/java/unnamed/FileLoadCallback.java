package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.braratec.octodroid.api.service.tool.listener.OnCompletionListener;
import fr.braratec.octodroid.fragment.AbstractFragmentFile;
import fr.braratec.octodroid.ui.view.image.animated.BorderImageView;

/**
 * Called when a file load (select without printing) completes. Stops the image loading animation,
 * if any, then tells the fragment the file is loaded.
 */
public final class FileLoadCallback implements OnCompletionListener {

    public final AbstractFragmentFile file;

    @Nullable
    public final BorderImageView image;

    public FileLoadCallback(@NonNull final AbstractFragmentFile file, @Nullable final BorderImageView image) {
        this.file  = file;
        this.image = image;
    }

    @Override
    public void onCompletion(boolean success) {
        if (image != null) {
            image.stopLoading(success);
        }
        // Like a print, the fragment is told in either case and the dashboard mode is applied again.
        file.onFileLoaded();
        file.applyDashboardModeDelayed();
    }
}
