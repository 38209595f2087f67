package unnamed;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.api.server.tool.listener.OnCommandListener;
import fr.braratec.octodroid.api.service.octoprint.FileService;
import fr.braratec.octodroid.fragment.FragmentFiles;

/**
 * Answer to the creation of a folder: once it exists, the file list is fetched again so the new
 * folder shows; a failure changes nothing.
 */
public final class FolderCreationListener implements OnCommandListener {

    public final FragmentFiles fragment;

    public FolderCreationListener(@NonNull final FragmentFiles fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCommandSent(boolean success) {
        if (success) {
            FileService.getFilesAsync(new DelegatingHandler(fragment));
        }
    }
}
