/*
 * Lifecycle observer that, on ON_DESTROY, removes any pending posts of its task from the handler
 * and then unregisters itself, so no still-pending post of the task runs after the owner is
 * destroyed.
 */
package unnamed;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class DestroyCallbackObserver implements LifecycleEventObserver {
    public final Handler handler;
    public final Runnable task;
    
    public DestroyCallbackObserver(final Handler handler, final DelayedRunnable task) {
        this.handler = handler;
        // removeCallbacks matches by identity, so this must be the same instance that was posted.
        this.task = (Runnable)task;
    }
    
    @Override
    public final void onStateChanged(@NonNull final LifecycleOwner lifecycleOwner, @NonNull final Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            this.handler.removeCallbacks(this.task);
            lifecycleOwner.getLifecycle().removeObserver(this);
        }
    }
}
