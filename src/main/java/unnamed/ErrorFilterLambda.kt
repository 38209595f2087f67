/*
 * A catch handler for a flow: it rethrows any error the predicate rejects and otherwise emits one
 * fixed fallback value downstream.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class ErrorFilterLambda(
    private val predicate: (Throwable) -> Boolean,
    private val emitValue: Any)
{
    suspend operator fun invoke(collector: FlowCollector<Any>, cause: Throwable)
    {
        if (!predicate(cause)) throw cause
        collector.emit(emitValue)
    }
}
