/*
 * Captures a drawable and a marker name so that a later run call applies setMinFrame with that
 * marker to the drawable.
 */
package unnamed;

import com.airbnb.lottie.LottieDrawable;

public final class MinFrameSetter implements LottieDrawable.c {

  public final LottieDrawable drawable;
  public final String marker;

  public MinFrameSetter(LottieDrawable drawable, String marker) {
    this.drawable = drawable;
    this.marker = marker;
  }

  @Override
  public void run() {
    drawable.setMinFrame(marker);
  }
}
