/*
 * Suspends until the channel closes, then returns the last element it received.
 */
package unnamed

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.last

suspend fun <E> ChannelLastContinuation(channel: ReceiveChannel<E>): E = channel.last()
