/*
 * Int constants for auto reset modes, checked at compile time through the IntDef annotation and
 * not kept in the compiled classes.
 */
package fr.braratec.octodroid.ui.view.image;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef( { AutoResetMode.UNDER, AutoResetMode.OVER, AutoResetMode.ALWAYS, AutoResetMode.NEVER })
public @interface AutoResetMode {

   public static final int UNDER = 0;
   public static final int OVER = 1;
   public static final int ALWAYS = 2;
   public static final int NEVER = 3;

   class Parser {
      /**
       * Returns 0 to 3 unchanged and turns any other value into UNDER, e.g. 7 or -1 becomes 0.
       */
      public static @AutoResetMode int fromInt(final int autoResetMode) {
         switch (autoResetMode) {
            case AutoResetMode.UNDER:
            case AutoResetMode.OVER:
            case AutoResetMode.ALWAYS:
            case AutoResetMode.NEVER:
               return autoResetMode;

            default:
               return AutoResetMode.UNDER;
         }
      }
   }
}
