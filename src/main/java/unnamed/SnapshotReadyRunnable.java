package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.fragment.FragmentStreaming;
import fr.braratec.octodroid.tool.BitmapTool;

/**
 * A webcam snapshot taken from the streaming screen has arrived: the snapshot button stops
 * loading and the picture is saved to the device's pictures.
 */
public final class SnapshotReadyRunnable implements Runnable {

    public final int origin;
    public final FragmentStreaming fragment;
    public final Bitmap snapshot;

    public SnapshotReadyRunnable(final int origin, @NonNull final FragmentStreaming fragment, @NonNull final Bitmap snapshot) {
        this.origin   = origin;
        this.fragment = fragment;
        this.snapshot = snapshot;
    }

    @Override
    public void run() {
        if (!fragment.isAvailable()) {
            return;
        }
        fragment.snapshotButton.stopLoading(true);
        BitmapTool.saveBitmapOnSDCARD(fragment.getHomeActivity(), snapshot);
    }
}
