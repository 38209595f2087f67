/*
 * Static pass-through that sets insets for the given type mask, passed as index, on a
 * WindowInsets.Builder.
 */
package unnamed;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class WindowInsetsHelper {
    public static void setInsetsValue(WindowInsets.Builder builder,
                               int index, Insets insets) {
        builder.setInsets(index, insets);
    }
}
