package unnamed

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel

/**
 * The predicate is not called after the first rejected event. An empty channel sends nothing.
 */
internal suspend fun <E> ProducerScope<E>.filteredChannelProducer(
  channel: ReceiveChannel<E>,
  predicate: suspend (E) -> Boolean
) {
  // Skip leading events while the predicate holds; the first rejected event is sent
  for (event in channel) {
    val filterResult = predicate(event)
    if (!filterResult) {
      send(event)
      break
    }
  }

  // Forward every remaining event unchanged
  for (event in channel) {
    send(event)
  }
}
