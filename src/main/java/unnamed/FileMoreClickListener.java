package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.api.server.octoprint.model.files.FileDetails;
import fr.braratec.octodroid.api.server.octoprint.model.files.FileObject;
import fr.braratec.octodroid.fragment.FragmentFiles;
import fr.braratec.octodroid.tool.OctoFilesTool;

/**
 * The star of a file row: adds the file to the favourites, or removes it when it is one. A
 * favourite is stored as its hash in the favourite files preferences; a file without hash cannot
 * be one.
 */
public final class FileMoreClickListener implements View.OnClickListener {

    public final FragmentFiles.FileItemBinder binder;
    public final FileObject file;
    public final FragmentFiles.FileItemBinder.FileRowHolder holder;

    public FileMoreClickListener(@NonNull final FragmentFiles.FileItemBinder binder, @NonNull final FileObject file,
                                 @NonNull final FragmentFiles.FileItemBinder.FileRowHolder holder) {
        this.binder = binder;
        this.file   = file;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (!(file instanceof FileDetails)) {
            return;
        }
        final FileDetails details = (FileDetails) file;
        if (details.getHash() == null || details.getHash().isEmpty()) {
            return;
        }

        final FragmentFiles fragment = binder.fragment;
        fragment.vibration.normal();

        final boolean favorite = !OctoFilesTool.isFavorite(fragment.favoriteFiles, details);
        if (favorite) {
            fragment.favoriteFiles.edit().putBoolean(details.getHash(), true).apply();
        }
        else {
            fragment.favoriteFiles.edit().remove(details.getHash()).apply();
        }
        details.setFavorite(favorite);
        holder.favoriteIcon.setActivated(favorite);
    }
}
