/*
 * Receives the result of one thumbnail snapshot download for a files-list entry and stores it in
 * the adapter's thumbnails map under that entry's position. On success the matching row is
 * redrawn. On error a null is stored and, while the host activity is still running, an error task
 * is posted to the UI thread.
 */
package fr.braratec.octodroid.fragment;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.video.snapshot.SnapshotDownloader;

import unnamed.SnapshotErrorTask;

public final class SnapshotThumbnailListener implements SnapshotDownloader.SnapshotListener {

    public final FragmentFiles.FileItemBinder adapter;

    public final int position;


    public SnapshotThumbnailListener(final FragmentFiles.FileItemBinder adapter, final int position) {
        super();

        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onSnapshotError(final int responseCode) {

        // A null entry marks this position as having no bitmap.
        adapter.thumbnails.put(position, null);

        if (adapter.fragment.getHomeActivity() != null && !adapter.fragment.getHomeActivity().isFinishing()) {
            adapter.fragment.getHomeActivity().runOnUiThread(new SnapshotErrorTask(this, position));
        }
    }

    @Override
    public void onSnapshotReady(@NonNull final Bitmap bitmap) {
        adapter.thumbnails.put(position, bitmap);
        // position is a key in thumbnails, so getFilePosition converts it to the row to refresh.
        adapter.notifyItemChanged(adapter.getFilePosition(position));
    }
}
