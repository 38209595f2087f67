/*
 * Two unrelated static helpers: one reads the ANIMATION_DURATION metric from a FrameMetrics, the
 * other returns the ICU UTC TimeZone.
 */
package unnamed;

import android.icu.util.TimeZone;
import android.view.FrameMetrics;

public final class FrameMetricsUtil {

  public static long readFrameMetric(FrameMetrics frameMetrics) {
    return frameMetrics.getMetric(FrameMetrics.ANIMATION_DURATION);
  }

  public static TimeZone utcTimeZone() {
    return TimeZone.getTimeZone("UTC");
  }
}
