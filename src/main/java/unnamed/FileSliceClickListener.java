/*
 * Sends a click on a row's slice button to the files fragment, reached through the row holder's
 * binder.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.api.server.octoprint.model.files.FileDetails;
import fr.braratec.octodroid.api.server.octoprint.model.files.FileObject;
import fr.braratec.octodroid.fragment.FragmentFiles;

/**
 * Slice button of the actions row under a model file: opens the slicer on it. Folders are ignored.
 */
public final class FileSliceClickListener implements View.OnClickListener {

    public final int origin;
    public final FragmentFiles.FileItemBinder.FileItemClickHolder holder;
    public final FileObject file;

    public FileSliceClickListener(final int origin, @NonNull final FragmentFiles.FileItemBinder.FileItemClickHolder holder, @NonNull final FileObject file) {
        this.origin = origin;
        this.holder = holder;
        this.file   = file;
    }

    @Override
    public void onClick(View view) {
        // The slicer only takes FileDetails, so any other FileObject makes the click do nothing.
        if (file instanceof FileDetails) {
            // The file is the one captured when the row was bound, not one read again from the
            // adapter at click time.
            holder.binder.fragment.sliceFile((FileDetails) file);
        }
    }
}
