package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;

/** A {@link Lifecycle} implementation that stays permanently in the started state. */
public final class ImmediateLifecycle implements Lifecycle {

    /**
     * Calls onStart straight away, since this lifecycle is always started.
     */
    @Override
    public void addListener(@NonNull LifecycleListener listener) {
        listener.onStart();
    }

    /**
     * Nothing to undo, because no listener is kept.
     */
    @Override
    public void removeListener(@NonNull LifecycleListener listener) {
    }
}
