package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import fr.braratec.octodroid.fragment.FragmentFiles;

/**
 * Posted once the files screen shows the folder of the printed file: the list scrolls to that
 * file's row, and the rows of the previous and new selection are redrawn.
 */
public final class FileSelectRunnable implements Runnable {

    public final FragmentFiles fragment;
    public final int index;
    public final int previousIndex;

    public FileSelectRunnable(@NonNull final FragmentFiles fragment, final int index, final int previousIndex) {
        this.fragment      = fragment;
        this.index         = index;
        this.previousIndex = previousIndex;
    }

    @Override
    public void run() {
        if (!fragment.isAvailable()) {
            return;
        }
        final RecyclerView.Adapter<?> adapter = fragment.fileList.getAdapter();
        if (adapter == null || index < 0 || index >= adapter.getItemCount()) {
            return;
        }
        if (previousIndex >= 0 && previousIndex < adapter.getItemCount()) {
            adapter.notifyItemChanged(previousIndex);
        }
        adapter.notifyItemChanged(index);
        fragment.fileList.smoothScrollToPosition(index);
    }
}
