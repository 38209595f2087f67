/*
 * Stores the only value a flow emits into result, which must start as the NULL marker; a second
 * emission throws IllegalArgumentException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.NULL
import kotlin.jvm.internal.Ref

class SingleElementCollector<T> (val result: Ref.ObjectRef<Any?>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (result.element !== NULL) {
            throw IllegalArgumentException("Flow has more than one element")
        }
        result.element = value
    }
}
