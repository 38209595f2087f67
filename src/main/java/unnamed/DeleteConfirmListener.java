package unnamed;

import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.braratec.octodroid.api.server.octoprint.model.files.FileObject;
import fr.braratec.octodroid.api.service.octoprint.FileService;
import fr.braratec.octodroid.api.service.tool.listener.OnCompletionListener;
import fr.braratec.octodroid.fragment.AbstractFragmentFile;
import fr.braratec.octodroid.ui.view.image.animated.BorderImageView;

/**
 * Positive button of the delete question: asks the server to delete the file or folder. On
 * success the fragment is told which position went away (through DeleteFinishedRunnable).
 */
public final class DeleteConfirmListener implements DialogInterface.OnClickListener, OnCompletionListener {

    public final int position;
    public final FileObject file;
    public final AbstractFragmentFile fragment;
    @Nullable
    public final BorderImageView imageView;
    public final boolean folder;

    public DeleteConfirmListener(final int position, @NonNull final FileObject file, @NonNull final AbstractFragmentFile fragment,
                                 @Nullable final BorderImageView imageView, final boolean folder) {
        this.position  = position;
        this.file      = file;
        this.fragment  = fragment;
        this.imageView = imageView;
        this.folder    = folder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        if (imageView != null) {
            imageView.startLoading();
        }

        FileService.deleteFileAsync(file.getFormattedPath(), file.getOrigin(), this);
    }

    @Override
    public void onCompletion(boolean success) {
        if (imageView != null) {
            imageView.stopLoading(success);
        }

        // A failed delete leaves the file listed; the server's error is reported by FileService.
        if (success) {
            new DeleteFinishedRunnable(fragment, folder, position).run();
        }
    }
}
