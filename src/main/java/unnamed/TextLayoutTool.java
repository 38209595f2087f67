/*
 * Sets the extra spacing and the spacing multiplier on a StaticLayout builder, in that argument
 * order.
 */
package unnamed;

import android.text.StaticLayout;

public final class TextLayoutTool {

    public static void setLineSpacing(StaticLayout.Builder layoutBuilder, float spacingAdd, float spacingMult) {
        layoutBuilder.setLineSpacing(spacingAdd, spacingMult);
    }
}
