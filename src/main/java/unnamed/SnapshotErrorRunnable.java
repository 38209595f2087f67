package unnamed;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.fragment.FragmentStreaming;

/**
 * The webcam snapshot asked from the streaming screen could not be taken: the snapshot button
 * stops loading and shows the failure.
 */
public final class SnapshotErrorRunnable implements Runnable {

    public final FragmentStreaming fragment;
    public final int origin;

    public SnapshotErrorRunnable(@NonNull final FragmentStreaming fragment, final int origin) {
        this.fragment = fragment;
        this.origin   = origin;
    }

    @Override
    public void run() {
        if (fragment.isAvailable()) {
            fragment.snapshotButton.stopLoading(false);
        }
    }
}
