/*
 * Turns strings into Base64 text and back with the licensing library's codec, converting
 * characters to bytes with the platform default charset.
 */
package fr.braratec.octodroid.tool;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.vending.licensing.util.Base64;
import com.google.android.vending.licensing.util.Base64DecoderException;

public final class EncoderTool
{
   // ==============================================================================
   // Public static methods.
   // ==============================================================================
   @Nullable
   public static String decode(@NonNull final String stringToDecode) throws Base64DecoderException
   {
      // Malformed input is not caught here, so the caller receives the Base64DecoderException.
      return new String(Base64.decode(stringToDecode));
   }

   @NonNull
   public static String encode(@NonNull final String stringToEncode)
   {
      return Base64.encode(stringToEncode.getBytes());
   }
}
