@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.NULL

import kotlin.jvm.internal.Ref

/**
 * Emits the running reduction of the received values; the first value is passed on as it is.
 */
class ScanCollector<T>(
    val accumulator: Ref.ObjectRef<Any?>,
    val operation: suspend (T, T) -> T,
    val downstream: FlowCollector<in T>,
) : FlowCollector<T> {
    /**
     * NULL is the coroutines marker for "nothing seen yet", so a real null value is still reduced.
     * For 1, 2, 3 with addition the output is 1, 3, 6.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T) {
        val previous = accumulator.element
        accumulator.element = if (previous !== NULL) operation(previous as T, value) else value
        downstream.emit(accumulator.element as T)
    }
}
