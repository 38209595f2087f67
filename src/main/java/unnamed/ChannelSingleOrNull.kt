/*
 * singleOrNull that tolerates a null receiver, which simply yields null.
 */
package unnamed

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.singleOrNull

private suspend fun <E> ReceiveChannel<E>?.singleOrNullIfPresent(): E? {
    return this?.singleOrNull()
}
