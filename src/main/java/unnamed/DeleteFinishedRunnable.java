/*
 * Runnable that finishes a deletion in a file list: it shows an info toast whose text depends on
 * whether a folder or a file was removed, then passes the deleted position to the fragment's
 * onItemDeleted.
 */
package unnamed;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.fragment.AbstractFragmentFile;
import fr.braratec.octodroid.ui.dialog.Toast;

public final /* synthetic */ class DeleteFinishedRunnable implements Runnable {
    public final /* synthetic */ int position;
    public final /* synthetic */ boolean isFolder;
    public final /* synthetic */ AbstractFragmentFile fragment;

    public DeleteFinishedRunnable(final AbstractFragmentFile fragment, final boolean isFolder, final int position) {
        this.fragment = fragment;
        this.isFolder = isFolder;
        this.position = position;
    }

    @Override
    public final void run() {
        this.fragment.toast.pop(this.isFolder ? R.string.folder_deleted : R.string.file_deleted, Toast.Type.INFO);
        this.fragment.onItemDeleted(this.position);
    }
}
