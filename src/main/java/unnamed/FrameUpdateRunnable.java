package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import fr.braratec.octodroid.video.player.MjpegView;

/**
 * Shows a decoded MJPEG frame on the UI thread, and the FPS text when a new value was measured.
 */
public final class FrameUpdateRunnable implements Runnable {
    public final MjpegView view;
    public final int kind;
    public final Bitmap frame;
    @Nullable public final String fps;

    public FrameUpdateRunnable(MjpegView view, int kind, Bitmap frame, @Nullable String fps) {
        this.view = view;
        this.kind = kind;
        this.frame = frame;
        this.fps = fps;
    }

    @Override
    public void run() {
        // A stopped view drops frames still queued.
        if (!view.running) {
            return;
        }
        view.imageView.setImageBitmap(frame);
        if (fps != null) {
            view.fpsText.setText(fps);
        }
    }
}
