package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

// Each received value is a flow whose values are forwarded downstream
class FlowEmitAllCollector<T>(val downstream: kotlinx.coroutines.flow.FlowCollector<T>) : FlowCollector<Any> {

    suspend fun emitAll(flow: Flow<T>) {
        downstream.emitAll(flow)
    }

    /**
     * Unchecked cast: a non-Flow value fails here, and element types are not checked
     */
    override suspend fun emit(it: Any) = emitAll(it as Flow<T>)
}
