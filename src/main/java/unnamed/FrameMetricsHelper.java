package unnamed;

import android.view.FrameMetrics;

public final class FrameMetricsHelper {

    public static long getFrameMetric(FrameMetrics frameMetrics) {
        // Reads the metric with index 5 from the frame metrics.
        return frameMetrics.getMetric(5);
    }
}
