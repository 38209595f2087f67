/*
 * Adapts a receive channel's cancelConsumed into a one-argument function, passing the optional
 * failure cause straight through.
 */
package unnamed

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.cancelConsumed

class CancelConsumedHandler(private val channel: ReceiveChannel<*>) : Function1<Throwable?, Unit> {
    override fun invoke(cause: Throwable?) {
        channel.cancelConsumed(cause)
    }
}
