/*
 * Animation that fades the swipe-refresh progress indicator by setting its alpha on every frame,
 * interpolating linearly from startAlpha to endAlpha.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Progress alpha animation.
 */
public final class ProgressAlphaAnimation extends Animation {

    public final SwipeRefreshLayout layout;
    public final int startAlpha;
    public final int endAlpha;

    public ProgressAlphaAnimation(SwipeRefreshLayout layout, int startAlpha, int endAlpha) {
        super();
        this.layout = layout;
        this.startAlpha = startAlpha;
        this.endAlpha = endAlpha;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation transformation) {
        // Alpha is the start plus the elapsed fraction of the span, truncated to int; from 76 to
        // 255 at time 0.5 this gives 76 + 89.5 = 165.5, which is set as 165.
        layout.mProgress.setAlpha((int) (startAlpha + ((endAlpha - startAlpha) * interpolatedTime)));
    }
}
