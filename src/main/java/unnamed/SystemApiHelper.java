/*
 * Two static pass-throughs to platform calls. One sets a fixed package name as the notification
 * delegate, allowed to post notifications for the app. The other sets mandatory system gesture
 * insets on a WindowInsets builder.
 */
package unnamed;

import android.app.NotificationManager;
import android.graphics.Insets;
import android.view.WindowInsets;

public final class SystemApiHelper {

    public static void setNotificationDelegate(final NotificationManager manager) {
        manager.setNotificationDelegate("com.google.android.gms");
    }

    public static void setMandatorySystemGestureInsets(final WindowInsets.Builder windowInsetsBuilder, final Insets insets) {
        windowInsetsBuilder.setMandatorySystemGestureInsets(insets);
    }
}
