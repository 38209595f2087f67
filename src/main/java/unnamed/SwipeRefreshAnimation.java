/*
 * Animation that calls the layout's f with one minus the interpolated time each frame, so the
 * argument goes from 1 down to 0 across the run.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeRefreshAnimation extends Animation
{

    public final SwipeRefreshLayout layout;

    @Override
    public final void applyTransformation(final float n, final Transformation transformation) {
        this.layout.f(1.0f - n);
    }

    public SwipeRefreshAnimation(final SwipeRefreshLayout layout) {
        super();
        this.layout = layout;
    }
}
