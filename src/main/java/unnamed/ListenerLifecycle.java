/*
 * Keeps a weakly held set of lifecycle listeners and broadcasts start, stop and destroy to them.
 * It remembers the last state, so a listener added late is brought up to date as soon as it is
 * added.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.util.Util;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class ListenerLifecycle implements Lifecycle {
  /**
   * Backed by a WeakHashMap, so listeners that nothing else references can be garbage collected
   * without a removeListener call.
   */
  public final Set<LifecycleListener> lifecycleListeners =
      Collections.newSetFromMap(new WeakHashMap<>());
  public boolean isStarted;
  public boolean isDestroyed;

  @Override
  public final void addListener(@NonNull LifecycleListener listener) {
    lifecycleListeners.add(listener);

    // Destroyed takes priority over started: a listener added after destroy() gets only onDestroy,
    // and one added before any start() gets onStop.
    if (isDestroyed) {
      listener.onDestroy();
    } else if (isStarted) {
      listener.onStart();
    } else {
      listener.onStop();
    }
  }

  @Override
  public final void removeListener(@NonNull LifecycleListener listener) {
    lifecycleListeners.remove(listener);
  }

  public final void start() {
    isStarted = true;
    // Iterates over a snapshot, so a listener may add or remove listeners inside its callback
    // without disturbing this loop.
    for (LifecycleListener lifecycleListener : Util.getSnapshot(lifecycleListeners)) {
      lifecycleListener.onStart();
    }
  }

  public final void stop() {
    isStarted = false;
    for (LifecycleListener lifecycleListener : Util.getSnapshot(lifecycleListeners)) {
      lifecycleListener.onStop();
    }
  }

  public final void destroy() {
    isDestroyed = true;
    for (LifecycleListener lifecycleListener : Util.getSnapshot(lifecycleListeners)) {
      lifecycleListener.onDestroy();
    }
  }
}
