/*
 * Marks the given inset types visible or hidden on a WindowInsets.Builder.
 */
package unnamed;

import android.view.WindowInsets;

public final class WindowInsetsHelper4 {
    public static void setInsetVisible(WindowInsets.Builder builder, int type, boolean visible) {
        builder.setVisible(type, visible);
    }
}
