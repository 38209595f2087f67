/*
 * Runs a callback once a deadline, measured on a stopwatch started at construction, has passed,
 * and re-arms itself when woken early. A scheduled CheckDispatcher does not check directly; it
 * hands a DeadlineCheck to the executor, so the check and the callback run there rather than on
 * the scheduler thread. active, deadlineNanos and future are shared state. Nothing here sets
 * active to true or sets the deadline, so a check does nothing until they are set.
 */
package unnamed;

import com.google.common.base.Stopwatch;

import io.grpc.SynchronizationContext;
import io.grpc.internal.ManagedChannelImpl;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/** Timer that runs a callback once its deadline has passed, checking the stopwatch each time it wakes up. */
public final class RescheduleTimer {
    public boolean active;
    /**
     * Deadline in nanoseconds on the stopwatch's elapsed-time scale, not wall-clock time.
     */
    public long deadlineNanos;
    public final Stopwatch stopwatch;
    public final Runnable callback;
    public final Executor executor;
    public final ScheduledExecutorService scheduler;
    public ScheduledFuture<?> future;

    public RescheduleTimer(ManagedChannelImpl.IdleModeTimer callback, SynchronizationContext executor, ScheduledExecutorService scheduler, Stopwatch stopwatch) {
        this.callback = callback;
        this.executor = executor;
        this.scheduler = scheduler;
        this.stopwatch = stopwatch;
        this.stopwatch.start();
    }

    public final class CheckDispatcher implements Runnable {
        @Override
        public final void run() {
            executor.execute(new DeadlineCheck());
        }
    }

    public final class DeadlineCheck implements Runnable {
        @Override
        public final void run() {
            if (!active) { // Do nothing but set future to null
                future = null;
                return;
            }
            long elapsedNanos = stopwatch.elapsed(TimeUnit.NANOSECONDS);
            // For example, a deadline of 5000000 ns with 3000000 elapsed leaves 2000000 ns, so the
            // check is rescheduled for that delay. At or past the deadline, toWait is zero or
            // negative and the callback fires.
            long toWait = deadlineNanos - elapsedNanos;
            if (toWait > 0) {
                future = scheduler.schedule(new CheckDispatcher(), toWait, TimeUnit.NANOSECONDS);
            } else {
                // active and future are cleared before the callback runs, so the callback sees the
                // timer as idle.
                active = false;
                future = null;
                callback.run();
            }
        }
    }
}
