/*
 * Static pass-through that sets where a StaticLayout.Builder truncates overflowing text with an
 * ellipsis.
 */
package unnamed;

import android.text.StaticLayout;
import android.text.TextUtils;

public final class StaticLayoutHelper {
    public static void setEllipsizeMode(StaticLayout.Builder builder, TextUtils.TruncateAt layout) {
        builder.setEllipsize(layout);
    }
}
