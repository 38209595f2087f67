/*
 * Suspends while draining the channel, returning its smallest element by the comparator, or null
 * if it is empty.
 */
package unnamed

import java.util.Comparator
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.minWith

internal suspend fun <E> ChannelMinWithContinuation(
	clx: ReceiveChannel<E>,
	comparator: Comparator<in E>,
) = clx.minWith(comparator)
