/*
 * Clears the decoded output color space field on bitmap decode options.
 */
package unnamed;

import android.graphics.BitmapFactory;

public final class BitmapOptionsHelper {

    public static void resetColorSpace(BitmapFactory.Options options) {
        options.outColorSpace = null;
    }
}
