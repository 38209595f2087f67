package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.api.server.octoprint.model.files.FileDetails;
import fr.braratec.octodroid.api.server.octoprint.model.files.FileObject;
import fr.braratec.octodroid.fragment.FragmentFiles;

/**
 * Button of the actions row under a file: opens the 3D render of the file (render button). Folders are ignored.
 */
public final class FileRenderClickListener implements View.OnClickListener {

    public final FragmentFiles.FileItemBinder.FileItemClickHolder holder;
    public final FileObject file;

    public FileRenderClickListener(@NonNull final FragmentFiles.FileItemBinder.FileItemClickHolder holder, @NonNull final FileObject file) {
        this.holder = holder;
        this.file   = file;
    }

    @Override
    public void onClick(View view) {
        if (file instanceof FileDetails) {
            holder.binder.fragment.render3D((FileDetails) file);
        }
    }
}
