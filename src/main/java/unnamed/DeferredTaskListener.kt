/*
 * Bridges a Play services task into a deferred: failure completes it exceptionally, cancellation
 * cancels it, otherwise it gets the result.
 */
package unnamed

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CompletableDeferred

internal class DeferredTaskListener(private val deferred: CompletableDeferred<Any?>) : OnCompleteListener<Any?> {

    override fun onComplete(task: Task<Any?>) {
        val exception = task.exception
        // The exception is checked first, so it wins over the cancelled flag.
        if (exception == null) {
            if (task.isCanceled) {
                deferred.cancel()
            } else {
                deferred.complete(task.result)
            }
        } else {
            deferred.completeExceptionally(exception)
        }
    }
}
