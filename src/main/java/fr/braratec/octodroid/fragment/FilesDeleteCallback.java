/*
 * Swipe-to-delete for the files list: swiping a row asks the fragment to show a delete dialog for
 * that row's file. The row at the adapter's actionsPosition cannot be swiped here;
 * FilesDismissCallback handles that row instead. A row's adapter position goes through
 * toDataPosition before the item is looked up, because list positions and data indices can differ.
 */
package fr.braratec.octodroid.fragment;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import fr.braratec.octodroid.HomeActivity;
import fr.braratec.octodroid.api.server.octoprint.model.files.FileObject;
import fr.braratec.octodroid.ui.recycler.callback.SwipeToDeleteCallback;

public final class FilesDeleteCallback extends SwipeToDeleteCallback {

    public final FragmentFiles files;

    public FilesDeleteCallback(final FragmentFiles files, final HomeActivity homeActivity) {
        super(homeActivity);
        this.files = files;
    }

    @Override
    public int getMovementFlags(@NonNull final RecyclerView recyclerView,
                                final RecyclerView.ViewHolder viewHolder) {

        final int position = viewHolder.getAdapterPosition();
        final FragmentFiles.FileItemBinder adapter = (FragmentFiles.FileItemBinder) files.fileList.getAdapter();

        // Returning 0 disables every swipe direction for the action-bar row.
        if (adapter.actionsPosition == position) {
            return 0;
        }

        return super.getMovementFlags(recyclerView, viewHolder);
    }

    @Override
    public void onSwiped(@NonNull final RecyclerView.ViewHolder holder, final int direction) {

        final int position = holder.getAdapterPosition();
        final FragmentFiles.FileItemBinder adapter = (FragmentFiles.FileItemBinder) files.fileList.getAdapter();

        final int fileIndex = adapter.toDataPosition(position);
        final FileObject file = (FileObject) adapter.getItem(fileIndex);

        // When no item is found at that data index, no dialog is shown.
        if (file != null) {
            files.showDeleteDialog(position, file, null);
        }
    }
}
