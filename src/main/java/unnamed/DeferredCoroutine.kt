/*
 * A coroutine whose own result is its Deferred value: await, onAwait and getCompleted read the
 * AbstractCoroutine result back and cast it to T.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.selects.SelectClause1

/**
 * Passing false for active leaves the coroutine new until something starts it.
 */
open class DeferredCoroutine<T>(parentContext: CoroutineContext, active: Boolean) : AbstractCoroutine<T>(parentContext, true, active), Deferred<T> {
    final override suspend fun await(): T {
        return awaitInternal() as T
    }

    final override val onAwait: SelectClause1<T>
        get() = onAwaitInternal as SelectClause1<T>

    final override fun getCompleted(): T {
        return getCompletedInternal() as T
    }

}
