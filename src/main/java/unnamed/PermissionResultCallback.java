package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Result of a permission the app settings screen asks only so that the feature can work later
 * (storage to restore a backup, location to improve the connection detection): nothing else is to
 * be done; the answer is passed on.
 */
public final class PermissionResultCallback implements Function1<Boolean, Boolean> {

    @Override
    public Boolean invoke(Boolean granted) {
        return granted != null && granted;
    }
}
