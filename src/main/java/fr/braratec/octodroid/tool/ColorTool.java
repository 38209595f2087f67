/*
 * Converts Android color ints to normalized float arrays and to six-digit hex strings, and
 * replaces a color's alpha. The resource overloads first resolve the color through ContextCompat
 * and then apply the same conversion.
 */
package fr.braratec.octodroid.tool;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import fr.braratec.octodroid.config.AppConfig;

public class ColorTool
{
   @NonNull public static float[] colorToArray(@ColorInt final int aColor)
   {
      // The order is red, green, blue, alpha, each divided by 255: 0x80FF0000 gives [1, 0, 0,
      // ≈0.502].
      return new float[]{Color.red(aColor) / 255f,
                         Color.green(aColor) / 255f,
                         Color.blue(aColor) / 255f,
                         Color.alpha(aColor) / 255f};
   }

   @NonNull public static float[] colorResToArray(@NonNull final Context aContext, @ColorRes final int aColorRessourceID)
   {
      final int colorInRGB = ContextCompat.getColor(aContext, aColorRessourceID);

      return colorToArray(colorInRGB);
   }

   public static String colorToHexa(@ColorInt final int aColor)
   {
      try
      {
         // The mask drops alpha, so 0x80FF8800 gives "FF8800". Any formatting failure gives an
         // empty string.
         return String.format(AppConfig.getLocale(), "%06X", 0xFFFFFF & aColor);
      }
      catch (Exception e)
      {
         return "";
      }
   }

   public static String colorResToHexa(final Context aContext, @ColorRes final int aColorRessourceID)
   {
      try
      {
         // ContextCompat.getColor throws for an unknown resource id; that is caught here and gives
         // an empty string.
         return String.format(AppConfig.getLocale(), "%06X", 0xFFFFFF & ContextCompat.getColor(aContext, aColorRessourceID));
      }
      catch (Exception e)
      {
         return "";
      }
   }

   @ColorInt public static int setAlpha(@ColorInt final int aColor, @IntRange(from = 0, to = 255) final int aAlpha){
      return Color.argb(aAlpha, Color.red(aColor), Color.green(aColor), Color.blue(aColor));
   }

   @ColorInt public static int setAlpha(@ColorInt final int aColor, @FloatRange(from = 0.0, to = 1.0) final float aAlpha){
      // The scaled value is truncated: 0.5 gives 127, not 128, and 1.0 gives 255.
      final int lAlpha = (int)(aAlpha * 255);
      return Color.argb(lAlpha, Color.red(aColor), Color.green(aColor), Color.blue(aColor));
   }

}
