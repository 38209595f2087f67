/*
 * Adapts a constraint-layout Easing curve to Android's Interpolator by evaluating the curve at the
 * input fraction and narrowing the double result to float.
 */
package unnamed;

import android.view.animation.Interpolator;

import androidx.constraintlayout.core.motion.utils.Easing;

public final class EasingInterpolator implements Interpolator {
    public final Easing easing;

    public EasingInterpolator(Easing easing) {
        this.easing = easing;
    }

    @Override
    public final float getInterpolation(float v) {
        return (float) easing.get(v);
    }
}
