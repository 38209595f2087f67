/*
 * Adapts an Easing curve to Android's Interpolator: each input fraction goes through easing.get,
 * and the double result is narrowed to float.
 */
package unnamed;

import android.view.animation.Interpolator;

import androidx.constraintlayout.core.motion.utils.Easing;

public final class EasingInterpolator2 implements Interpolator {
  public final Easing easing;

  public EasingInterpolator2(Easing easing) {
    this.easing = easing;
  }

  @Override
  public final float getInterpolation(float f) {
    return (float) easing.get(f);
  }
}
