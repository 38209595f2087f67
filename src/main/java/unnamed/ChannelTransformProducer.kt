/*
 * Sends f of each source element into this producer in order; consume cancels the source once the
 * loop ends or fails.
 */
package unnamed

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consume

internal suspend fun <T, R> ProducerScope<R>.pipe(channel: ReceiveChannel<T>, f: suspend (T) -> R) {
    channel.consume {
        for (element in channel) {
            send(f(element))
        }
    }
}
