package unnamed;

import android.text.Html;
import android.text.Spanned;
import android.view.FrameMetrics;

public final class PlatformHelper {
    public static long getCommandIssueDurationNanos(FrameMetrics frameMetrics) {
        // Metric id 6 is FrameMetrics.COMMAND_ISSUE_DURATION.
        return frameMetrics.getMetric(6);
    }

    public static Spanned fromHtmlString(int i, String str) {
        // The arguments are in the reverse order of Html.fromHtml.
        return Html.fromHtml(str, i);
    }
}
