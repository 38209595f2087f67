/*
 * Handles swipes on the files list's action-bar row only. Swiping the row at actionsPosition hides
 * the action bar; every other row gets 0 flags and cannot be swiped through this callback.
 */
package fr.braratec.octodroid.fragment;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import fr.braratec.octodroid.ui.recycler.callback.DismissCallback;

public final class FilesDismissCallback extends DismissCallback {

    public final FragmentFiles files;

    public FilesDismissCallback(final FragmentFiles files) {
        super();
        this.files = files;
    }

    @Override
    public int getMovementFlags(@NonNull final RecyclerView recyclerView,
                                final RecyclerView.ViewHolder viewHolder) {

        final int position = viewHolder.getAdapterPosition();
        final FragmentFiles.FileItemBinder adapter = (FragmentFiles.FileItemBinder) files.fileList.getAdapter();

        if (adapter.actionsPosition == position) {
            // Only this row receives the parent class's swipe flags.
            return super.getMovementFlags(recyclerView, viewHolder);
        }

        return 0;
    }

    @Override
    public void onSwiped(@NonNull final RecyclerView.ViewHolder holder, final int direction) {
        final FragmentFiles.FileItemBinder adapter = (FragmentFiles.FileItemBinder) files.fileList.getAdapter();
        // The swipe only hides the action bar; no file is removed.
        adapter.hideActionBar();
    }
}
