/*
 * Deferred action that sets a Lottie drawable to a fixed frame when run; both the drawable and the
 * frame are captured at construction.
 */
package unnamed;

import com.airbnb.lottie.LottieDrawable;

/**
 * Lottie frame runnable.
 *
 */
public final class LottieFrameRunnable implements LottieDrawable.c {
    public final LottieDrawable drawable;
    public final int            frame;

    /**
     * Constructor.
     *
     * @param drawable          The LottieDrawable.
     * @param frame             The frame.
     */
    public LottieFrameRunnable(final LottieDrawable drawable,
                               final int            frame) {

        this.drawable = drawable;
        this.frame    = frame;
    }

    /////////////////////////////////////////////////////////////

    @Override
    public void run() {
        // Both fields are final, so every run sets the same frame on the same drawable.
        drawable.setFrame(frame);
    }
}
