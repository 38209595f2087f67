/*
 * Displays an MJPEG stream as a zoomable image, with an optional frames-per-second label over its
 * right edge. setSource stores an MjpegInputStream and starts a FrameThread. While running is
 * true, that thread reads frames under frameLock, rotates and flips each one per the webcam's
 * server settings, and posts it with an FPS string to the UI thread. After the thread's first loop
 * pass, the listener's onStreamingReady is called once. stopPlayback clears running and closes the
 * source; restartPlayback rebuilds the child views, including a new FrameThread, before starting
 * again.
 */
package fr.braratec.octodroid.video.player;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.config.OctoPrintProfile;
import fr.braratec.octodroid.config.ServerConfig;
import fr.braratec.octodroid.tool.Log;
import fr.braratec.octodroid.ui.view.image.ZoomageView;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;
import fr.braratec.octodroid.video.OnStreamingListener;
import fr.braratec.octodroid.video.VideoUtils;

import java.util.concurrent.TimeUnit;

import unnamed.FrameUpdateRunnable;
import unnamed.MjpegInputStream;

public class MjpegView extends RelativeLayout {

    @Nullable
    public final OnStreamingListener listener;

    public ZoomageView imageView;

    public FrameThread frameThread;

    public boolean fpsVisible = false;
    public DefaultTextView fpsText;
    public View.OnTouchListener touchListener;
    public MjpegInputStream source;

    /**
     * Held by the frame thread for the whole read and processing of each frame.
     */
    public final Object frameLock = new Object();
    public boolean matchWidth = true;
    public boolean matchHeight = true;
    /**
     * Loop condition of FrameThread, set by startPlayback and cleared by stopPlayback.
     */
    public boolean running = false;
    /**
     * When true the frame loop keeps spinning without reading frames.
     */
    public boolean paused = false;

    @NonNull
    public final OctoPrintProfile.Profile profile;
    public VideoUtils.Webcam webcam;

    /**
     * setupViews does not reset this, so onStreamingReady fires once per view, not once per
     * FrameThread.
     */
    public boolean firstFrame = true;

    /**
     * Layout constructors have no listener or webcam and use the current profile, so readiness is
     * never reported and webcam stays null for the config lookups in processFrame.
     */
    public MjpegView(@NonNull Context context) {
        super(context);

        this.listener = null;

        this.profile = OctoPrintProfile.getCurrent();
        setupViews();
    }

    public MjpegView(@NonNull Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);

        this.listener = null;

        this.profile = OctoPrintProfile.getCurrent();
        setupViews();
    }

    public MjpegView(@NonNull Context context, @NonNull AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.listener = null;

        this.profile = OctoPrintProfile.getCurrent();
        setupViews();
    }

    public MjpegView(@NonNull Context context, @NonNull OctoPrintProfile.Profile profile, @NonNull VideoUtils.Webcam webcam,
                     boolean matchWidth, boolean matchHeight, @Nullable OnStreamingListener listener) {
        super(context);

        this.profile = profile;
        this.webcam = webcam;
        this.listener = listener;
        this.matchWidth = matchWidth;
        this.matchHeight = matchHeight;

        setupViews();
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void setupViews() {
        frameThread = new FrameThread();
        setFocusable(true);
        removeAllViews();

        imageView = new ZoomageView(getContext());
        imageView.setId(R.id.iv_streaming_frames);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setZoomable(true);
        imageView.setRestrictBounds(true);
        imageView.setAnimateOnReset(true);
        imageView.setAutoResetMode(3);
        imageView.setAutoCenter(true);
        imageView.setTranslatable(true);
        // Reapplies any touch listener set before a rebuild, since the new image view starts
        // without one.
        imageView.setOnTouchListener(touchListener);

        LayoutParams imageParams = new LayoutParams(matchWidth ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT, matchHeight ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT);
        addView(imageView, imageParams);

        fpsText = new DefaultTextView(getContext());
        fpsText.setTextColor(Color.WHITE);
        float fpsSize = getResources().getDimensionPixelSize(R.dimen.fps_text_size);
        fpsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fpsSize);
        LayoutParams fpsParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        fpsParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.iv_streaming_frames);
        fpsParams.addRule(RelativeLayout.CENTER_VERTICAL);
        fpsText.setAlpha(0.85f);
        addView(fpsText, fpsParams);
        fpsText.setVisibility(fpsVisible ? VISIBLE : GONE);
    }

    public boolean isRunning() {
        return running;
    }

    public void stopPlayback() {
        Log.i("MjpegView", "MjpegView.stopPlayback");
        // running is cleared before the source is closed, so the frame thread stops looping after
        // its current pass.
        running = false;
        try {
            source.close();
            source = null;
        } catch (Exception e) {
            // source is cleared whether or not close succeeds, so a closed stream is not reused.
            source = null;
        }
    }

    /**
     * Starts playback at once; with a null source startPlayback does nothing.
     */
    public void setSource(MjpegInputStream source) {
        Log.i("MjpegView", "MjpegView.setSource");
        this.source = source;
        startPlayback();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void setOnTouchListener(View.OnTouchListener touchListener) {
        super.setOnTouchListener(touchListener);
        this.touchListener = touchListener;
        if (imageView != null) {
            imageView.setOnTouchListener(touchListener);
        }
    }

    /**
     * Each FrameThread can be started only once, so a second start needs setupViews first, as
     * restartPlayback does.
     */
    public void startPlayback() {
        Log.i("MjpegView", "MjpegView.startPlayback (in=" + source);
        if (imageView == null) {
            setupViews();
        }
        if (source != null) {
            running = true;
            frameThread.start();
        }
    }

    public void showFps(boolean show) {
        fpsVisible = show;
        fpsText.setVisibility(show ? VISIBLE : GONE);
    }

    public void setTranslatable(boolean translatable) {
        if (imageView != null) {
            imageView.setTranslatable(translatable);
        }
    }

    public void setZoomable(boolean zoomable) {
        if (imageView != null) {
            imageView.setZoomable(zoomable);
        }
    }

    public boolean isScaled() {
        return imageView != null && imageView.isScaled();
    }

    /**
     * Falls back to 1.0, an unscaled image, when no image view exists.
     */
    public float getScale() {
        if (imageView != null) {
            return imageView.getScale();
        }
        return 1.0f;
    }

    /**
     * Removes every pending callback and message on the image view's handler, including queued
     * frame updates, then blanks the image. Nothing happens while the view is detached.
     */
    public void clear() {
        if (imageView != null && imageView.getHandler() != null) {
            imageView.getHandler().removeCallbacksAndMessages(null);
            imageView.setImageResource(0);
            invalidate();
        }
    }

    public void clearZoom() {
        if (imageView != null) {
            imageView.reset(false);
        }
    }

    public void restartPlayback() {
        Log.i("MjpegView", "MjpegView.restartPlayback");
        setupViews();
        startPlayback();
    }

    public final class FrameThread extends Thread {

        public int frameCount = 0;
        public long lastFpsTime;

        @Override
        public final void run() {
            // Each pass holds frameLock while it reads and processes one frame. Any exception from
            // reading or processing ends the thread through the inner catch, so a failed or null
            // source stops playback without a retry.
            while (running) {
                try {
                    synchronized (frameLock) {

                        try {
                            if (!paused) {
                                Bitmap bm = source.readFrame();

                                if (running && bm != null) {
                                    processFrame(bm);
                                }
                            }
                        } catch (Exception e) {
                            Log.w("MjpegView", "MjpegViewAsyncTask.run.Exception1: ", e);
                            return;
                        }
                    }
                } catch (Exception e) {
                    Log.w("MjpegView", "MjpegViewAsyncTask.run.Exception2: ", e);
                    return;
                } finally {
                    // The finally runs at the end of every pass, including one that returns after
                    // an exception, so readiness is reported after the first pass even if that
                    // pass failed.
                    if (firstFrame && listener != null) {
                        listener.onStreamingReady();
                        firstFrame = false;
                    }
                }
            }
        }

        public final void processFrame(Bitmap... frames) {
            Bitmap bm = frames[0];
            String fps = null;

            // Settings are read for every frame, so a change applies from the next frame on.
            int rotation = ServerConfig.getCameraRotation(webcam, profile.getProfileId());
            if (rotation != 0) {
                source.getClass();
                float degrees = rotation;
                if (degrees != 0.0f) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(degrees);
                    // createBitmap with a rotation matrix returns a new bitmap sized to the
                    // rotated bounds, so 90 or 270 degrees swaps width and height; filtering
                    // smooths the resampled pixels.
                    bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
                }
            }

            // Flips run after rotation; with a quarter-turn rotation this order decides which
            // screen axis is mirrored.
            if (ServerConfig.isEnableFlipHorizontal(webcam, profile.getProfileId())) {
                source.getClass();
                bm = MjpegInputStream.flipBitmap(bm, 2);
            }
            if (ServerConfig.isEnableFlipVertical(webcam, profile.getProfileId())) {
                source.getClass();
                bm = MjpegInputStream.flipBitmap(bm, 1);
            }

            frameCount++;
            long now = System.currentTimeMillis();
            long elapsedMs = now - lastFpsTime;

            // FPS is averaged over windows of at least three seconds, with elapsed time cut to
            // whole seconds. For example, 45 frames in 3,900 ms gives 45 / 3 = 15.0 fps. Between
            // windows fps stays null.
            if (elapsedMs >= TimeUnit.SECONDS.toMillis(3)) {
                long elapsedSec = TimeUnit.MILLISECONDS.toSeconds(elapsedMs);
                double fpsVal = (double) frameCount / elapsedSec;
                fps = String.format(AppConfig.getLocale(), "%.1f fps", fpsVal);
                frameCount = 0;
                lastFpsTime = System.currentTimeMillis();
            }

            // The frame and the fps string, which may be null, are posted to the UI thread; frames
            // produced while the view is detached are dropped.
            if (getHandler() != null) {
                getHandler().post(new FrameUpdateRunnable(MjpegView.this, 2, bm, fps));
            }
        }
    }
}
