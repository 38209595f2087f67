/*
 * A drawable that draws nothing, ignores alpha and colour filters and reports unknown opacity,
 * plus a static helper that computes a shadow offset from a radius and a maximum shadow size.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ShadowDrawable extends Drawable {

  public static final int DEFAULT_MODE = 0;
  public static final double COS_45_DEGREES = Math.cos(Math.toRadians(45.0));

  public static float computeOffset(float radius, float maxShadowSize, boolean rtlTop) {
    if (rtlTop) {
      // Example: radius 4 and maximum shadow size 10 give 6 + (1 - 0.7071) * 10 ≈ 8.93; without
      // the flag the result is just 6.
      return (float) (radius * 1.5f + (1 - COS_45_DEGREES) * maxShadowSize);
    }
    return radius * 1.5f;
  }

  @Override
  public void draw(@NonNull Canvas canvas) {

  }

  @Override
  public void setAlpha(int i) {

  }

  @Override
  public void setColorFilter(@Nullable ColorFilter colorFilter) {

  }

  @Override
  public int getOpacity() {
    return PixelFormat.UNKNOWN;
  }
}
