@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.first

/**
 * Suspension state of [ReceiveChannel.first]; resuming re-enters that function.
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
     * The result is stored before first is re-entered, so that function can read it from this
     * state when it resumes.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit tells first that it is being resumed rather than called afresh; it
        // clears the bit before it dispatches on the label.
        label = label or Int.MIN_VALUE
        val first = ReceiveChannel<E>::first as (ReceiveChannel<E>?, Continuation<E>) -> Any?
        return first(null, this as Continuation<E>)
    }
}
