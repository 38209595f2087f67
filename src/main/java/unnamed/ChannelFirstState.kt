@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consume
import kotlinx.coroutines.channels.first

/**
 * Suspension state of [ReceiveChannel.first]; resuming ends that function's read here.
 */
@Suppress("UNCHECKED_CAST")
class ChannelFirstState<E>(completion: Continuation<*>?) : ContinuationImpl(completion as Continuation<Any?>?) {
    @JvmField
    var channel: ReceiveChannel<*>? = null

    @JvmField
    var iterator: ChannelIterator<*>? = null

    var result: Result<Any?> = Result.success(null)

    @JvmField
    var label: Int = 0

    /**
     * The result is that of the iterator's hasNext, on which first suspended.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // first knows only its own state class and would start afresh on a null channel, so the
        // rest of its read runs here: the element hasNext found, the channel consumed as first
        // consumes it.
        return (channel as ReceiveChannel<E>).consume {
            if (!(result.getOrThrow() as Boolean)) throw NoSuchElementException("ReceiveChannel is empty.")
            iterator!!.next()
        }
    }
}
