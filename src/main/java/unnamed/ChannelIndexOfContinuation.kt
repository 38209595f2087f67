/*
 * Holds the paused state of a ReceiveChannel indexOf call: the channel, running index, iterator,
 * current element, last result and step reached. invokeSuspend re-enters indexOf with this object
 * so the search carries on from there.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.indexOf

class ChannelIndexOfContinuation<E>(continuation: kotlin.coroutines.Continuation<kotlin.Any?>?) : kotlin.coroutines.jvm.internal.ContinuationImpl(continuation){
    var channel: kotlinx.coroutines.channels.ReceiveChannel<E>? = null
    var index: kotlin.jvm.internal.Ref.IntRef? = null
    var iterator: kotlinx.coroutines.channels.ChannelIterator<E>? = null
    var element: Any? = null
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    override fun invokeSuspend(newResult: kotlin.Result<kotlin.Any?>): Any? {
        result = newResult
        // Sets the sign bit while keeping the low bits, which hold the step to resume at.
        label = label or Int.MIN_VALUE
        // Resumes indexOf with this continuation; its state is kept in the fields above
        @Suppress("UNCHECKED_CAST")
        val resume = ReceiveChannel<E>::indexOf as (ReceiveChannel<E>?, E?, Continuation<Int>) -> Any?
        @Suppress("UNCHECKED_CAST")
        return resume(null, null, this as Continuation<Int>)
    }
}
