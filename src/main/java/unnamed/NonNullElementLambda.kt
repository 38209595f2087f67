/*
 * Returns each channel element unchanged, but throws IllegalArgumentException naming the channel
 * when an element is null.
 */
package unnamed

import kotlinx.coroutines.channels.ReceiveChannel

class NonNullElementLambda constructor(private val channel: ReceiveChannel<*>) : suspend (Any?) -> Any {
    override suspend fun invoke(element: Any?): Any {
        return element ?: throw IllegalArgumentException("null element found in $channel.")
    }

}
