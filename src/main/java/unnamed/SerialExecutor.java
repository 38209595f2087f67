package unnamed;

import com.google.common.base.Preconditions;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Runs tasks one at a time on the calling thread; tasks submitted during a run, including from the
 * task itself, are queued and run after it. Not thread-safe.
 */
public final class SerialExecutor implements Executor {
	public static final Logger logger = Logger.getLogger(SerialExecutor.class.getName());

	// Tasks submitted while another task is running.
	public ArrayDeque<Runnable> pending;

	// If true, a task is currently running and new tasks are queued instead.
	public boolean executing;

	public SerialExecutor() {}

	@Override
	public final void execute(Runnable task) {
		Preconditions.checkNotNull(task, "'task' must not be null.");

		if (executing) {
			if (pending == null) {
				// Don't instantiate execution queue until needed.
				pending = new ArrayDeque<>(4);
			}
			pending.add(task);
			return;
		}

		executing = true;
		try {
			// A throwing task is logged and does not stop later queued tasks.
			task.run();
		} catch (Throwable error) {
			logger.log(Level.SEVERE, "Exception while executing runnable " + task, error);
		} finally {
			if (pending != null) {
				// Draining stays inside executing, so tasks added during the drain join the same
				// queue instead of running nested.
				drainQueue();
			}
			executing = false;
		}
	}

	/** Runs the queued tasks until the queue is empty. */
	public final void drainQueue() {
		Runnable task;
		while ((task = pending.poll()) != null) {
			try {
				task.run();
			} catch (Throwable error) {
				logger.log(Level.SEVERE, "Exception while executing runnable " + task, error);
			}
		}
	}
}
