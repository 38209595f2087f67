/*
 * Reads the isImportant flag from a persistable bundle.
 */
package unnamed;

import android.os.PersistableBundle;

public final class NotificationBundleTool {

    public static boolean isImportant(PersistableBundle bundle) {
        return bundle.getBoolean("isImportant"); // False por default
    }

}
