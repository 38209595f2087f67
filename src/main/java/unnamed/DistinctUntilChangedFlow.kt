/*
 * Flow that passes an upstream value on only when its key differs from the key of the last value
 * passed on, as judged by areEquivalent.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Sentinel for "no key yet"; kotlinx.coroutines keeps its own NULL symbol internal.
private val NULL = Any()

class DistinctUntilChangedFlow<T>(val upstream: Flow<T>, @JvmField val keySelector: (T) -> Any?, @JvmField val areEquivalent: (Any?, Any?) -> Boolean) : Flow<T> {
     override suspend fun collect(collector: FlowCollector<T>) {
         var previousKey: Any? = NULL
         upstream.collect(object:FlowCollector<T>{
             override suspend fun emit(it: T) {
                 val key = keySelector(it)
                 // The first value always passes; keys 1, 1, 2, 1 emit the first, third and fourth
                 // values. previousKey is local to each collect call, so each collection starts
                 // fresh.
                 val isSame: Boolean = previousKey !== NULL && areEquivalent(previousKey, key)
                 if (!isSame) {
                     previousKey = key
                     collector.emit(it)
                 }
             }
         })
    }
}
