package unnamed

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.toChannel

// Sends the elements of every channel produced by [block] to this producer, in order.
suspend fun <A, B> ProducerScope<A>.flatMapChannelProducer(receiveChannel: ReceiveChannel<B>, block: suspend (B) -> ReceiveChannel<A>) {
    for (element in receiveChannel) {
        // The next outer element is read only after this inner channel is closed and drained.
        block(element).toChannel(this)
    }
}
