/*
 * Static one-call wrappers over FrameMetrics, CompletableFuture and PointerIcon.
 */
package unnamed;

import android.content.res.Resources;
import android.view.FrameMetrics;
import android.view.PointerIcon;

import java.util.concurrent.CompletableFuture;

public final class PlatformUtils {

    public static long getFrameDuration(final FrameMetrics frameMetrics) {
        // TOTAL_DURATION is reported in nanoseconds.
        return frameMetrics.getMetric(FrameMetrics.TOTAL_DURATION);
    }

    public static void complete(final CompletableFuture completableFuture, final Object t) {
        // The boolean from complete is dropped, so an already finished future stays unchanged
        // silently.
        completableFuture.complete(t);
    }

    public static PointerIcon loadPointerIcon(final int iconType, final Resources resources) {
        // The int is passed to PointerIcon.load as a resource id, after the Resources.
        return PointerIcon.load(resources, iconType);
    }
}
