/*
 * Shows a webcam as a sequence of still snapshots in a zoomable image view, fetching one image
 * after another. requestSnapshot starts a fresh SnapshotDownloader and posts timeoutRunnable on
 * the Handler; the success or error callback clears the Handler and posts nextImageRunnable, which
 * stops the old downloader and calls requestSnapshot again, so the loop runs until stopPlayback.
 * The streaming flag records whether the OnStreamingListener has been told that the stream is
 * ready.
 */
package fr.braratec.octodroid.video.snapshot;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.config.OctoPrintProfile;
import fr.braratec.octodroid.config.ServerConfig;
import fr.braratec.octodroid.tool.Log;
import fr.braratec.octodroid.ui.view.image.ZoomageView;
import fr.braratec.octodroid.video.OnStreamingListener;
import fr.braratec.octodroid.video.VideoUtils;

import java.util.concurrent.TimeUnit;

public class StreamingSnapshot extends ZoomageView implements SnapshotDownloader.SnapshotListener, View.OnClickListener {

    /**
     * Matches SnapshotDownloader's default timeout; both timeouts are armed for each request.
     */
    public static final long timeoutMillis = TimeUnit.SECONDS.toMillis(10);

    public VideoUtils.Webcam webcam;
    public String url;
    public boolean streaming;
    public SnapshotDownloader downloader;

    public OnStreamingListener streamingListener;

    public Handler handler;

    public StreamingSnapshot(Context context, @NonNull String url, VideoUtils.Webcam webcam, OnStreamingListener streamingListener) {
        super(context);
        AppConfig.load(context);

        this.webcam = webcam;
        this.url = url;
        this.streamingListener = streamingListener;

        init();

        start();
    }

    public StreamingSnapshot(Context context) {
        super(context);
        init();
        start();
    }

    public StreamingSnapshot(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        start();
    }

    public StreamingSnapshot(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        start();
    }

    /**
     * Clears streaming so the next good image reports onStreamingReady again, and reports an error
     * each time, whether or not streaming was set. Clearing the Handler first drops any queued
     * nextImageRunnable before one is posted again.
     */
    public final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            Log.d("StreamingSnapshot", "mSnapshotDownloadTimeOutRunnable");
            StreamingSnapshot.this.downloader.stop();
            streaming = false;
            streamingListener.onStreamingError();
            handler.removeCallbacksAndMessages(null);
            // The delay between images is one second divided by the FPS setting in whole
            // milliseconds: at 4 FPS it is 250 ms, at 3 FPS it is 333 ms.
            handler.postDelayed(nextImageRunnable, TimeUnit.SECONDS.toMillis(1) / ServerConfig.getStreamingSnapshotFPS());
        }
    };

    public final Runnable nextImageRunnable = new Runnable() {
        @Override
        public void run() {
            Log.d("StreamingSnapshot", "mDownloadNextImageRunnable");
            // A SnapshotDownloader can run only once, so each image needs a new one; stopping the
            // previous one keeps any late result from it unreported.
            StreamingSnapshot.this.downloader.stop();
            requestSnapshot();
        }
    };

    public final void requestSnapshot() {
        downloader = new SnapshotDownloader(this, ServerConfig.getCameraRotation(webcam), ServerConfig.isEnableFlipHorizontal(webcam), ServerConfig.isEnableFlipVertical(webcam), OctoPrintProfile.getCurrent());
        downloader.execute(url);
        // Posted after execute returns; the snapshot callbacks remove it with
        // removeCallbacksAndMessages(null) when an image or an error arrives first.
        handler.postDelayed(timeoutRunnable, timeoutMillis);
    }

    public final void init() {
        setScaleType(ImageView.ScaleType.FIT_CENTER);
        setZoomable(true);
        setRestrictBounds(true);
        setAnimateOnReset(true);
        setAutoResetMode(3);
        setAutoCenter(true);
        setTranslatable(true);
    }

    /**
     * The Handler is created on the calling thread, which must have a Looper. A view made from
     * a layout has no url, webcam nor listener yet: it starts once these are set and start() is
     * called again.
     */
    public final void start() {
        if (url == null) {
            return;
        }
        // Clears any image shown earlier until the first snapshot arrives.
        setImageBitmap(null);
        handler = new Handler();
        requestSnapshot();
        setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.equals(this)) {
            downloader.stop();
            requestSnapshot();
        }
    }

    @Override
    public void onSnapshotError(int error) {
        if (streaming) {
            streamingListener.onStreamingError();
        }
        // Clearing the Handler also removes the pending timeoutRunnable, so the timeout of the
        // finished request cannot fire later.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(nextImageRunnable, TimeUnit.SECONDS.toMillis(1) / ServerConfig.getStreamingSnapshotFPS());
    }

    @Override
    public void onSnapshotReady(@NonNull Bitmap bitmap) {
        Log.d("StreamingSnapshot", "onSnapshotReady - bitmap: " + bitmap);

        // Only the first image after a start, or after a view-level timeout, reports
        // onStreamingReady.
        if (!streaming) {
            streaming = true;
            streamingListener.onStreamingReady();
        }

        setImageBitmap(bitmap);
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(nextImageRunnable, TimeUnit.SECONDS.toMillis(1) / ServerConfig.getStreamingSnapshotFPS());
    }

    /**
     * Ends the loop: the downloader's stop() silences its pending result, and clearing the Handler
     * removes both the timeout and the next-image run.
     */
    public void stopPlayback() {
        downloader.stop();
        handler.removeCallbacksAndMessages(null);
    }
}
