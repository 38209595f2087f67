/*
 * Static wrappers that read a frame's command-issue duration and parse HTML into styled text with
 * caller-given flags.
 */
package unnamed;

import android.text.Html;
import android.text.Spanned;
import android.view.FrameMetrics;

public final class PlatformHelper {
    public static long getCommandIssueDurationNanos(FrameMetrics frameMetrics) {
        return frameMetrics.getMetric(FrameMetrics.COMMAND_ISSUE_DURATION);
    }

    public static Spanned fromHtmlString(int flags, String source) {
        return Html.fromHtml(source, flags);
    }
}
