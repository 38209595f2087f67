@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.fixedDelayTicker

/**
 * Continuation that keeps the state of a suspended fixed-delay ticker and resumes it.
 */
class TickerContinuation(completion: Continuation<*>?) : ContinuationImpl(completion as Continuation<Any?>?) {
    /**
     * These fields hold the channel and delay saved across the suspension and start as null and 0.
     */
    @JvmField var channel: SendChannel<*>? = null
    @JvmField var delayMillis: Long = 0L
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Mark the call as resumed so that it continues from the stored state.
        label = label or Int.MIN_VALUE
        // Re-enters fixedDelayTicker with this continuation last, passing the other arguments as
        // zero and null.
        return (::fixedDelayTicker as Function4<Long, Long, SendChannel<Unit>?, Continuation<*>, Any?>)
                .invoke(0L, 0L, null, this)
    }
}
