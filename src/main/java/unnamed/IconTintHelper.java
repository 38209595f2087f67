/*
 * Static helper that sets a PorterDuff tint mode on the given Icon.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.graphics.drawable.Icon;

public final class IconTintHelper {

  public static void setIconTintMode(Icon icon, PorterDuff.Mode mode) {
    icon.setTintMode(mode);
  }
}
