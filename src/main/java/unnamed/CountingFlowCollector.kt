/*
 * Counts, in a shared IntRef, each emitted value the suspend predicate accepts; values it rejects
 * are dropped without effect.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class CountingFlowCollector<T>(
    private val predicate: suspend (T) -> Boolean,
    private val counter: Ref.IntRef)
    : FlowCollector<T>
{
    override suspend fun emit(value: T)
    {
        if (predicate(value))
        {
            ++counter.element
        }
    }
}
