/*
 * Forwards each value to the wrapped collector; if emitting throws, it records the throwable in
 * errorRef and then rethrows it.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class SafeFlowCollector<T> (
    val collector: FlowCollector<in T>,
    val errorRef: Ref.ObjectRef<Throwable>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        try {
            collector.emit(value)
        } catch (e: Throwable) {
            errorRef.element = e
            throw e
        }
    }
}
