/*
 * Gives shared flows a start policy by watching the subscription count. The command flow emits
 * START at most once, and since it keeps collecting, it never emits STOP.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow

class LazySharingStarted : SharingStarted {
    override fun command(subscriptionCount: StateFlow<Int>): Flow<SharingCommand> = flow {
        // Starts once the first subscriber appears and never stops.
        var started = false
        subscriptionCount.collect { count ->
            if (count > 0 && !started) {
                started = true
                emit(SharingCommand.START)
            }
        }
    }

    /**
     * It names itself after the library's built-in Lazily strategy.
     */
    override fun toString(): String = "SharingStarted.Lazily"
}
