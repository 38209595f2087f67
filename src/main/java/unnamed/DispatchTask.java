package unnamed;

import android.os.Bundle;

import androidx.browser.customtabs.EngagementSignalsCallback;
import androidx.work.impl.ExecutionListener;
import androidx.work.impl.Processor;
import androidx.work.impl.model.WorkGenerationalId;

import java.util.ArrayList;

/**
 * Dispatches a session end to an {@link EngagementSignalsCallback} or an execution
 * result to the listeners of a {@link Processor}.
 *
 */
public final class DispatchTask implements Runnable {
    /**
     * 0 means an engagement session end, and any other value means a processor execution
     * notification; this selects how target and payload are cast.
     */
    public final int kind;

    /** The callback or the processor. */
    public final Object target;

    /** The flag forwarded to the target. */
    public final boolean flag;

    /** The bundle or the work id. */
    public final Object payload;

    /**
     * Constructor.
     *
     * @param callback The listener.
     * @param visible  The state of the engagement.
     * @param extras   The bundle with related parameters.
     */
    public DispatchTask(final EngagementSignalsCallback callback,
                        final boolean                   visible,
                        final Bundle                    extras) {
        kind = 0;

        target = callback;
        flag = visible;
        payload = extras;
    }

    public DispatchTask(final Processor processor, final WorkGenerationalId id) {
        kind = 1;
        target = processor;
        payload = id;
        // Processor notifications always report false for the completion flag.
        flag = false;
    }

    /////////////////////////////////////////////////////////////

    @Override
    public void run() {
        switch (kind) {
            case 0 -> {
                final EngagementSignalsCallback callback;
                callback = (EngagementSignalsCallback) target;
                callback.onSessionEnded(flag, (Bundle) payload);
            }

            default -> {
                final Processor processor;
                final WorkGenerationalId id;

                processor = (Processor) target;
                id = (WorkGenerationalId) payload;
                final boolean triggeredByComplete = flag;
                // Listeners are walked while holding the processor's lock, so the list cannot
                // change during the loop.
                synchronized (processor.k) {
                    for (ExecutionListener listener : (ArrayList<ExecutionListener>) processor.j) {
                        listener.onExecuted(id, triggeredByComplete);
                    }
                }
            }
        }
    }
}
