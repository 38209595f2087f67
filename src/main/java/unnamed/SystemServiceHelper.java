/*
 * Fetches the keyguard, notification and user system services by class and returns each as a plain
 * Object, leaving the cast to the caller. getSystemService returns null when a service is
 * unavailable.
 */
package unnamed;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.content.Context;
import android.os.UserManager;

public final class SystemServiceHelper {
    public static Object getKeyguardService(Activity activity) {
        return activity.getSystemService(KeyguardManager.class);
    }

    public static Object getNotificationService(Context context) {
        return context.getSystemService(NotificationManager.class);
    }

    public static Object getUserService(Context context) {
        return context.getSystemService(UserManager.class);
    }
}
