/*
 * Turns a fling on the first webcam view into a one-step jog of X or Y by calling the streaming
 * fragment's onClick with the matching arrow button, so a swipe acts like pressing that button.
 * Flings are ignored while the picture for the current streaming method is zoomed. Only onFling
 * can consume a gesture; the other callbacks do nothing.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import fr.braratec.octodroid.config.ServerConfig;
import fr.braratec.octodroid.config.enumeration.StreamingMethod;
import fr.braratec.octodroid.fragment.FragmentStreaming;
import fr.braratec.octodroid.ui.view.image.ZoomageView;
import fr.braratec.octodroid.video.player.MjpegView;

/**
 * <p>
 * Gesture listener used to control axis by swiping on the first webcam's view (the second one has
 * StreamingGestureListener).
 */
public final class MjpegGestureListener implements GestureDetector.OnGestureListener {

    /**
     * Source of the zoomable webcam views and the arrow buttons clicked on a fling.
     */
    public final FragmentStreaming fragment;

    public MjpegGestureListener(FragmentStreaming fragment) {
        this.fragment = fragment;
    }

    @Override // GestureDetector.OnGestureListener
    public final boolean onDown(MotionEvent event) {
        return false;
    }

    @Override
    public final void onShowPress(MotionEvent motionEvent) {
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent motionEvent) {
    }

    @Override
    public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {
        // Both the start and end events are needed to measure the swipe, so without either one the
        // fling is not consumed.
        if (motionEvent == null || motionEvent2 == null) {
            return false;
        }
        // Ignore fling when image is scaled.
        StreamingMethod streamingMethod = ServerConfig.getStreamingMethod();
        StreamingMethod streamingMethod2 = StreamingMethod.MEDIA_PLAYER;
        FragmentStreaming fragmentStreaming = fragment;
        // Only the media player and snapshot methods get the zoom check; with any other method the
        // swipe always goes on to the distance tests.
        if (streamingMethod == streamingMethod2) {
            MjpegView mjpegView = fragmentStreaming.mjpegView1;
            if (mjpegView != null && mjpegView.isScaled()) {
                return false;
            }
        } else if (streamingMethod == StreamingMethod.SNAPSHOT) {
            ZoomageView zoomageView = fragmentStreaming.snapshotView1;
            if (zoomageView != null && zoomageView.isScaled()) {
                return false;
            }
        }
        // A vertical swipe needs more than 250 px of Y travel, at most 250 px of X drift and a Y
        // speed of 200 or more. Example: down at y=600, up at y=200 gives 400, so Y moves up.
        if (Math.abs(motionEvent.getY() - motionEvent2.getY()) > 250.0f) {
            if (Math.abs(motionEvent.getX() - motionEvent2.getX()) > 250.0f || Math.abs(velocityY) < 200.0f) {
                return false;
            }
            if (motionEvent.getY() - motionEvent2.getY() > 120.0f) {
                fragmentStreaming.onClick(fragmentStreaming.yUpButton);
                return true;
            } else if (motionEvent2.getY() - motionEvent.getY() > 120.0f) {
                fragmentStreaming.onClick(fragmentStreaming.yDownButton);
                return true;
            } else {
                return false;
            }
        } else if (Math.abs(velocityX) < 200.0f) {
            return false;
        } else {
            if (motionEvent.getX() - motionEvent2.getX() > 120.0f) {
                fragmentStreaming.onClick(fragmentStreaming.xLeftButton);
                return true;
            } else if (motionEvent2.getX() - motionEvent.getX() > 120.0f) {
                fragmentStreaming.onClick(fragmentStreaming.xRightButton);
                return true;
            } else {
                return false;
            }
        }
    }
}
