package unnamed;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.fragment.FragmentFiles;

/**
 * Posted after the actions row was inserted at position: scrolls the file list so that the row
 * and the file below it are visible.
 */
public final class ActionBarRevealTask implements Runnable {

    public final int position;
    public final int origin;
    public final FragmentFiles.FileItemBinder binder;

    public ActionBarRevealTask(final int position, final int origin, @NonNull final FragmentFiles.FileItemBinder binder) {
        this.position = position;
        this.origin   = origin;
        this.binder   = binder;
    }

    @Override
    public void run() {
        final int last = binder.getItemCount() - 1;
        // The row first: inserted above the first file shown, the list keeps that file in place
        // and the row stays out of view.
        binder.fragment.fileList.scrollToPosition(position);
        binder.fragment.fileList.smoothScrollToPosition(Math.min(position + 1, last));
    }
}
