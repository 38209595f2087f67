/*
 * Holds one shared instance and a static map from wake locks to tag strings. The weak keys let an
 * entry go once its lock is no longer reachable.
 */
package unnamed;

import android.os.PowerManager;

import java.util.WeakHashMap;

import org.jetbrains.annotations.NotNull;

public final class WakeLockRegistry {
    @NotNull
    public static final WakeLockRegistry INSTANCE = new WakeLockRegistry();
    @NotNull
    public static final WeakHashMap<PowerManager.WakeLock, String> wakeLockTags = new WeakHashMap<>();
}
