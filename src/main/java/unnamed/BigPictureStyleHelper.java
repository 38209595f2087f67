/*
 * Sets the given summary as a big-picture notification style's content description, unchanged.
 */
package unnamed;

import android.app.Notification;

public final class BigPictureStyleHelper {

    public static void setDescription(Notification.BigPictureStyle bigPicture, CharSequence summary) {
        bigPicture.setContentDescription(summary);
    }
}
