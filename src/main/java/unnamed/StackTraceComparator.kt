/*
 * Tells whether b is the same exception as a. When stack-trace recovery is on, both are unwrapped
 * before the == comparison, and a null b always gives false.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.RECOVER_STACK_TRACES
import kotlinx.coroutines.internal.unwrapImpl

internal object StackTraceComparator {

    @JvmStatic
    fun isSameException(a: Throwable?, b: Throwable?): Boolean {
        if (b == null) return false

        return if (RECOVER_STACK_TRACES) {
            unwrapImpl(b) == unwrapImpl(a!!)
        } else {
            b == a
        }
    }
}
