/*
 * Holds the suspended state of toChannel: the fields keep the source, iterator, destination and
 * label across suspensions. On resume it stores the result and re-enters toChannel with null
 * arguments, passing itself as the continuation.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.toChannel

class ToChannelContinuation<E, C : SendChannel<E>>(
  completion: Continuation<Any?>
) : ContinuationImpl(completion) {
  var source: ReceiveChannel<E>? = null
  var iterator: ChannelIterator<E>? = null
  var destination: C? = null
  var result: Any? = null
  var label = 0

  override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    // The sign bit marks a resumption, so toChannel continues this frame from its stored label
    // instead of starting a new one.
    this.label = this.label or Int.MIN_VALUE
    // Resumes toChannel with this continuation
    val toChannelFunction: suspend ReceiveChannel<E>.(C) -> C = ReceiveChannel<E>::toChannel
    @Suppress("UNCHECKED_CAST")
    return (toChannelFunction as (ReceiveChannel<E>?, C?, Continuation<Any?>) -> Any?)(null, null, this)
  }
}
