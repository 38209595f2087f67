/*
 * Fetches the AppOpsManager system service from a context and returns it as Object, so callers
 * must cast it.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;

public final class AppOpsHelper {

    public static Object getAppOpsService(final Context context) {
            return context.getSystemService(AppOpsManager.class);
    }
}
