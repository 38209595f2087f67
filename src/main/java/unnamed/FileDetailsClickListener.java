/*
 * Starts a download of the bound file through the owning fragment when the row is clicked.
 */
package unnamed;

import android.view.View;

import fr.braratec.octodroid.api.server.octoprint.model.files.FileDetails;
import fr.braratec.octodroid.api.server.octoprint.model.files.FileObject;
import fr.braratec.octodroid.fragment.FragmentFiles;

public final class FileDetailsClickListener implements View.OnClickListener {

    public final    FileObject file;
    public final    FragmentFiles.FileItemBinder.FileItemClickHolder owner;


    public FileDetailsClickListener(FragmentFiles.FileItemBinder.FileItemClickHolder owner, FileObject file) {
        this.owner = owner;
        this.file = file;
    }

    @Override
    public final void onClick(View view) {
        // Only forces a null check on the owner.
        owner.getClass();
        // FileObject values that are not FileDetails are ignored, so the click does nothing for
        // them.
        if (file instanceof FileDetails) {
            owner.binder.fragment.downloadFile((FileDetails) file);
        }
    }
}
