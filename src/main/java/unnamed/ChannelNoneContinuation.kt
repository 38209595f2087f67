/*
 * Reports, by suspending, whether the receive channel delivers no element at all.
 */
package unnamed

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.none

suspend fun <E> ReceiveChannel<E>.channelNone(): Boolean {
    return none()
}
