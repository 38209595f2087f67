/*
 * Folds each emitted value into the accumulator held in state through operation, then emits the
 * new accumulator. For example, 1, 2, 3 summed from 0 emit 1, 3, 6.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class TransformingFlowCollector<T>(
    private val state: Ref.ObjectRef<Any?>,
    private val operation: suspend (Any?, T) -> Any?,
    private val collector: FlowCollector<Any?>
) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        state.element = operation(state.element, value as T)
        collector.emit(state.element)
    }
}
