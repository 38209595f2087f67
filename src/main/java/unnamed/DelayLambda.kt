/*
 * Suspends for millis milliseconds; zero or negative returns at once.
 */
package unnamed

import kotlinx.coroutines.delay

internal suspend fun delayLambda(millis: Long) {
    delay(millis)
}
