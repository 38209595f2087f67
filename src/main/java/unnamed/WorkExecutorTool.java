/*
 * Routes work to a TaskExecutor's serial executor, either by running a Runnable on it or by
 * wrapping it as a coroutine dispatcher. Both paths use the same serial executor.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

public final class WorkExecutorTool {

    public static void executeSerially(TaskExecutor task, @NonNull Runnable r) {
        task.getSerialTaskExecutor().execute(r);
    }

    @NonNull
    public static CoroutineDispatcher asCoroutineDispatcher(TaskExecutor task) {
        return ExecutorsKt.from(task.getSerialTaskExecutor());
    }

}
