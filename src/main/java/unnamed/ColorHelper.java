/*
 * Returns the color's component at index 2, which this method reads as blue.
 */
package unnamed;

import android.graphics.Color;

public final class ColorHelper {
    public static float getBlue(Color color) {
        return color.getComponent(2);
    }
}
