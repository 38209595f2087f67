/*
 * Wraps each value in an IndexedValue with a zero-based index taken from a shared counter, then
 * forwards it downstream.
 */
package unnamed

import kotlin.collections.IndexedValue
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class IndexingCollector<T>(val downstream: FlowCollector<IndexedValue<T>>,  val counter: Ref.IntRef) : FlowCollector<T> {
    suspend override fun emit(value: T) {
        val e = counter.element
        counter.element = counter.element + 1
        // The counter is increased before this check. Once it wraps past Int.MAX_VALUE it goes
        // negative, so this throws rather than emitting a negative index.
        if (e < 0) {
            throw ArithmeticException("Index overflow has happened")
        }
        downstream.emit(IndexedValue(e, value))
    }
}
