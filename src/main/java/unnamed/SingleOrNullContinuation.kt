@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.`FlowKt__ReduceKt$singleOrNull$$inlined$collectWhile$1`
import kotlinx.coroutines.flow.singleOrNull

/**
 * Continuation that keeps the state of a suspended [singleOrNull] call and resumes it.
 */
class SingleOrNullContinuation<T>(completion: Continuation<*>?) : ContinuationImpl(completion as Continuation<Any?>?) {
    /**
     * These fields hold state saved across the suspension and start as null and 0.
     */
    @JvmField var ref: Ref.ObjectRef<*>? = null
    @JvmField var collector: `FlowKt__ReduceKt$singleOrNull$$inlined$collectWhile$1`? = null
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Mark the call as resumed so that it continues from the stored state.
        label = label or Int.MIN_VALUE
        // Re-enters singleOrNull with this continuation last, passing the receiver as null.
        return (Flow<Any?>::singleOrNull as Function2<Flow<Any?>?, Continuation<*>, Any?>).invoke(null, this)
    }
}
