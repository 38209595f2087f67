/*
 * Swipe-to-print for the files list. Swiping a file row either starts a print after confirmation
 * or sends the file to slicing, depending on its type. The swipe is offered only on files, not
 * folders, only outside the action-bar row, and only while the cached connection state is exactly
 * "Operational". After the swipe is handled, the row is rebound so it is redrawn in place.
 */
package fr.braratec.octodroid.fragment;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import fr.braratec.octodroid.HomeActivity;
import fr.braratec.octodroid.Printoid;
import fr.braratec.octodroid.api.server.octoprint.model.files.FileDetails;
import fr.braratec.octodroid.api.server.octoprint.model.files.FileObject;
import fr.braratec.octodroid.api.server.octoprint.model.files.FolderDetails;
import fr.braratec.octodroid.ui.recycler.callback.SwipeToPrintCallback;

public final class FilesPrintCallback extends SwipeToPrintCallback {

    public final FragmentFiles files;

    public FilesPrintCallback(final FragmentFiles files, final HomeActivity homeActivity) {
        super(homeActivity);
        this.files = files;
    }

    @Override
    public int getMovementFlags(@NonNull final RecyclerView recyclerView,
                                final RecyclerView.ViewHolder viewHolder) {

        final int position = viewHolder.getAdapterPosition();
        final FragmentFiles.FileItemBinder adapter = (FragmentFiles.FileItemBinder) files.fileList.getAdapter();

        // The swipe is unavailable at the excluded position.
        if (adapter.actionsPosition == position) {
            return 0;
        }

        // Folders cannot be printed. Any connection state string other than exactly "Operational",
        // including null, also blocks the swipe, because TextUtils.equals compares exactly and
        // case-sensitively.
        if (adapter.getItem(adapter.toDataPosition(position)) instanceof FolderDetails ||
            !TextUtils.equals(Printoid.getCache().getConnection().getCurrent().getState(), "Operational")) {
            return 0;
        }

        return super.getMovementFlags(recyclerView, viewHolder);
    }

    @Override
    public void onSwiped(@NonNull final RecyclerView.ViewHolder holder, final int direction) {
        final int position = holder.getAdapterPosition();
        final FragmentFiles.FileItemBinder adapter = (FragmentFiles.FileItemBinder) files.fileList.getAdapter();

        final int fileIndex = adapter.toDataPosition(position);

        final FileObject fileObject = (FileObject) adapter.getItem(fileIndex);

        if (fileObject instanceof FileDetails) {
            final FileDetails file = (FileDetails) fileObject;

            // Files of type machinecode go straight to a confirmed print; any other file type goes
            // to sliceFile.
            if ("machinecode".equals(file.getType())) {
                files.printFileWithConfirmation(file, null);
            } else {
                files.sliceFile(file);
            }
        }

        // This runs whatever the item was, so the swiped row is redrawn in place rather than left
        // swiped away.
        adapter.notifyItemChanged(position);
    }
}
