/*
 * On each work execution callback, queues a rescheduling task, built from the stored schedulers,
 * configuration and database, on the executor. The callback therefore returns at once and the
 * rescheduling runs on whatever thread the executor uses.
 */
package unnamed;

import androidx.work.Configuration;
import androidx.work.impl.ExecutionListener;
import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkGenerationalId;

import java.util.List;
import java.util.concurrent.Executor;

public final class ExecutionScheduler implements ExecutionListener {

    public final Executor executor;
    public final List schedulers;
    public final Configuration configuration;
    public final WorkDatabase workDatabase;

    public ExecutionScheduler(Executor executor, List schedulers, Configuration configuration, WorkDatabase workDatabase) {
        this.executor = executor;
        this.schedulers = schedulers;
        this.configuration = configuration;
        this.workDatabase = workDatabase;
    }

    @Override
    public final void onExecuted(WorkGenerationalId workGenerationalId, boolean z) {
        String str = Schedulers.GCM_SCHEDULER;
        // One new task per callback, carrying the finished work's generational id; nothing here
        // waits for it to run.
        this.executor.execute(new ReschedulingRunnable(this.schedulers, workGenerationalId, this.configuration, this.workDatabase));
    }
}
