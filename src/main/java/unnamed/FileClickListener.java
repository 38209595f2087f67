package unnamed;

import android.view.View;

import fr.braratec.octodroid.api.server.octoprint.model.files.FileDetails;
import fr.braratec.octodroid.api.server.octoprint.model.files.FileObject;
import fr.braratec.octodroid.fragment.FragmentFiles;

/**
 * Only FileDetails entries open the details view (as a tap on the file row does); clicks on any
 * other FileObject do nothing.
 */
public final class FileClickListener implements View.OnClickListener{

    public final FragmentFiles.FileItemBinder.FileItemClickHolder owner;
    public final FileObject file;

    public FileClickListener(final FragmentFiles.FileItemBinder.FileItemClickHolder owner, final FileObject file){
        this.owner = owner;
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        if (file instanceof FileDetails) {
            owner.binder.fragment.getHomeActivity().getActions().onActionFileDetails((FileDetails) file, owner.getAdapterPosition());
        }
    }
}
