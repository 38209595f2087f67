/*
 * Suspends and reports whether the channel yields at least one element.
 */
package unnamed

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.any

internal suspend fun <E> ChannelAnyContinuation(
	clx: ReceiveChannel<E>,
) = clx.any()
