package unnamed

import kotlinx.coroutines.flow.FlowCollector

import kotlin.jvm.internal.Ref

/**
 * Drops the first [skipCount] values, counted in [counter], and passes the rest on to [downstream].
 */
class SkipFlowCollector<T>(val counter: Ref.IntRef, val skipCount: Int, val downstream: FlowCollector<in T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The counter belongs to the caller, so every value that arrives while it is below
        // skipCount is dropped, and with zero or less none are.
        if (counter.element < skipCount) {
            counter.element += 1
        } else {
            downstream.emit(value)
        }
    }
}
