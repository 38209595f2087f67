package unnamed;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.fragment.SnapshotThumbnailListener;

/**
 * A file's thumbnail could not be downloaded: its row is redrawn, which shows the placeholder.
 */
public final class SnapshotErrorTask implements Runnable {

    public final SnapshotThumbnailListener listener;
    public final int position;

    public SnapshotErrorTask(@NonNull final SnapshotThumbnailListener listener, final int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void run() {
        listener.adapter.notifyItemChanged(listener.adapter.getFilePosition(position));
    }
}
