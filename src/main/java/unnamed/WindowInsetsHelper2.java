/*
 * Static forwarder that sets, on a WindowInsets.Builder, the insets for the given type mask
 * regardless of whether those insets are visible.
 */
package unnamed;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class WindowInsetsHelper2 {

    public static void setInsetsIgnoringVisibility(WindowInsets.Builder builder, int typeMask, Insets insets) {
        builder.setInsetsIgnoringVisibility(typeMask, insets);
    }
}
