package unnamed

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.cancelConsumed

/**
 * Calls `cancelConsumed` with [cause] on every channel.
 *
 * The first exception thrown by a [cancelConsumed] call is thrown once all channels were handled;
 * the exceptions thrown by later calls are added to it as suppressed exceptions.
 */
class ChannelCanceller(private val channels: Array<out ReceiveChannel<*>>) : Function1<Throwable?, Unit> {

    override fun invoke(cause: Throwable?) {
        var sequenceException: Throwable? = null
        // Every channel is cancelled even when an earlier one throws. Errors are collected instead
        // of ending the loop.
        for (channel in channels) {
            try {
                channel.cancelConsumed(cause)
            } catch (e: Throwable) {
                sequenceException = if (sequenceException == null) {
                    e
                } else {
                    ThrowableSuppressor.addSuppressed(sequenceException, e)
                    sequenceException
                }
            }
        }
        // Rethrown only after the loop, so no channel is skipped.
        if (sequenceException != null) throw sequenceException
    }
}
