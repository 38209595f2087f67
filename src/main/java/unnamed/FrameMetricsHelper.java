/*
 * Reads the sync-duration metric from a rendered frame's timing metrics.
 */
package unnamed;

import android.view.FrameMetrics;

public final class FrameMetricsHelper {

    public static long getFrameMetric(FrameMetrics frameMetrics) {
        return frameMetrics.getMetric(FrameMetrics.SYNC_DURATION);
    }
}
