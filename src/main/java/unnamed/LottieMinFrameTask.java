/*
 * Captures a drawable and a frame number so that setMinFrame can be applied later, when run is
 * called.
 */
package unnamed;

import com.airbnb.lottie.LottieDrawable;

public final class LottieMinFrameTask implements LottieDrawable.c {
  public final LottieDrawable drawable;
  public final int frame;

  public LottieMinFrameTask(LottieDrawable drawable, int frame) {
    this.drawable = drawable;
    this.frame = frame;
  }

  /**
   * Delegates to {@link LottieDrawable#setMinFrame(int)}.
   */
  @Override
  public final void run() {
    drawable.setMinFrame(frame);
  }
}
