package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.fragment.FragmentFileDetails;
import fr.braratec.octodroid.video.snapshot.SnapshotDownloader;

/**
 * Thumbnail download of the file details screen: the picture is shown at full opacity once
 * received; on failure the thumbnail is hidden. Either way the progress bar goes. The result may
 * arrive off the main thread, so the views are changed on it.
 */
public final class SnapshotLoadCallback implements SnapshotDownloader.SnapshotListener {

    public final FragmentFileDetails fragment;

    public SnapshotLoadCallback(@NonNull final FragmentFileDetails fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSnapshotReady(@NonNull Bitmap bitmap) {
        if (!fragment.isAvailable()) {
            return;
        }
        fragment.getHomeActivity().runOnUiThread(() -> {
            fragment.thumbnail.setImageBitmap(bitmap);
            fragment.thumbnail.setAlpha(1.0f);
            fragment.thumbnailProgress.setVisibility(View.GONE);
        });
    }

    @Override
    public void onSnapshotError(int error) {
        if (!fragment.isAvailable()) {
            return;
        }
        fragment.getHomeActivity().runOnUiThread(() -> {
            fragment.thumbnail.setVisibility(View.GONE);
            fragment.thumbnailProgress.setVisibility(View.GONE);
        });
    }
}
