/*
 * Converts between density-independent pixels and physical pixels using the ratio of the screen's
 * dpi to the default density of 160.
 */
package fr.braratec.octodroid.tool;

import android.content.Context;
import android.util.DisplayMetrics;

public final class DrawingTool
{
   // ==============================================================================
   // Public static methods.
   // ==============================================================================

   public static float convertDpToPixel(final Context context, final float dpValue)
   {
      final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
      // The float cast keeps fractions, so 240 dpi gives 1.5 rather than integer 1. At 480 dpi, 10
      // dp becomes 30 px.
      return dpValue * ((float) metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT);
   }

   public static float convertPixelsToDp(final Context context, final float pixelValue)
   {
      final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
      return pixelValue / ((float) metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT);
   }
}
