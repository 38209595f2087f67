/*
 * Holds a LottieDrawable and starts its animation by calling playAnimation whenever run is
 * invoked.
 */
package unnamed;

import com.airbnb.lottie.LottieDrawable;

public final class PlayAnimationRunnable implements LottieDrawable.c {

    public final LottieDrawable drawable;

    public PlayAnimationRunnable(LottieDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public final void run() {
        drawable.playAnimation();
    }
}
