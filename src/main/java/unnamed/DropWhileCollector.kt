package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/**
 * The passed flag is shared by reference, so the drop state survives across emits of one
 * collection.
 */
class DropWhileCollector<T>(val passed: Ref.BooleanRef,  val downstream: FlowCollector<T>,  val predicate: suspend (T) -> Boolean) : FlowCollector<T> {
    suspend override fun emit(value: T) {
        val predicate = predicate
        // After the first failing value, the predicate is never called again.
        if (passed.element) {
            downstream.emit(value)
        } else {
            // Once a value fails the predicate, it and all later values are passed on.
            if (predicate.invoke(value)) return
            passed.element = true
            downstream.emit(value)
        }
    }
}
