/*
 * A deferred value that callers finish by hand: complete and completeExceptionally feed the
 * JobSupport state, and await, onAwait and getCompleted read it back cast to T.
 */
package unnamed

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.Job
import kotlinx.coroutines.JobSupport
import kotlinx.coroutines.selects.SelectClause1

class CompletableDeferredImpl<T> constructor(parent: Job?) : JobSupport(true), CompletableDeferred<T> {
    init {
        // Attaches this job to parent, when one is given, before any completion.
        initParentJob(parent)
    }

    override val onCancelComplete: Boolean
        get() = true

    override suspend fun await(): T {
        return awaitInternal() as T
    }

    override val onAwait: SelectClause1<T>
        get() = onAwaitInternal as SelectClause1<T>

    override fun complete(value: T): Boolean {
        return makeCompleting((value))
    }

    override fun completeExceptionally(exception: Throwable): Boolean {
        // Wrapping marks the state as failed, so await rethrows the exception instead of returning
        // it.
        return makeCompleting(CompletedExceptionally(exception))
    }

    override fun getCompleted(): T {
        return getCompletedInternal() as T
    }
}
