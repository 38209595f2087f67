/*
 * Sets the given Icon as the big picture of the passed BigPictureStyle, modifying it in place.
 */
package unnamed;

import android.app.Notification;
import android.graphics.drawable.Icon;

public final class NotificationStyleHelper {

  public static void setBigPicture(
      Notification.BigPictureStyle bigPictureStyle, Icon largeIcon) {
    bigPictureStyle.bigPicture(largeIcon);
  }
}
