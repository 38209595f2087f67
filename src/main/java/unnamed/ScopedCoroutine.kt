/*
 * Coroutine bound to a waiting thread and an optional event loop. When it completes on another
 * thread, it unparks that thread.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package unnamed

import java.util.concurrent.locks.LockSupport
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.EventLoop
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.timeSource

@OptIn(InternalCoroutinesApi::class)
class ScopedCoroutine<T>(
    context: CoroutineContext,
    @JvmField val thread: Thread,
    @JvmField val eventLoop: EventLoop?
) : AbstractCoroutine<T>(context, true, true) {

    override val isScopedCoroutine: Boolean get() = true

    override fun afterCompletion(state: Any?) {
        // Wake the waiting thread unless completion already happened on it
        if (Thread.currentThread() != thread) {
            // LockSupport is used only when no coroutine time source is installed.
            timeSource?.unpark(thread) ?: LockSupport.unpark(thread)
        }
    }
}
