/*
 * Adapts a function that returns a Duration into one that returns delay milliseconds.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.time.Duration

import kotlinx.coroutines.toDelayMillis

class DelayMillisFunction(private val function: (Any?) -> Duration) : (Any?) -> Long {
    override fun invoke(p1: Any?): Long = function(p1).toDelayMillis()
}
