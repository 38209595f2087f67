/*
 * Two small helpers: one reads a frame's total duration from FrameMetrics, the other builds a
 * Spliterator over a collection.
 */
package unnamed;

import android.view.FrameMetrics;

import java.util.Collection;
import java.util.Spliterator;
import java.util.Spliterators;

public final class FrameMetricsUtil2 {

    public static long getTotalDuration(FrameMetrics frameMetrics) {
        // FrameMetrics.TOTAL_DURATION is the total frame duration, in nanoseconds.
        return frameMetrics.getMetric(FrameMetrics.TOTAL_DURATION);
    }

    public static Spliterator spliteratorOf(Collection list) {
        // The size is taken from the collection, and 1296 is passed unchanged as the
        // characteristic flags.
        return Spliterators.spliterator(list, 1296);
    }
}
