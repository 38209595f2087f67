@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.lastOrNull

/** Continuation state of a suspended `lastOrNull` call. */
internal class LastOrNullContinuation<T>(
    completion: Continuation<Any?>?
) : ContinuationImpl(
    completion
) {
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0
    var ref: Ref.ObjectRef<*>? = null

    /**
     * The result is stored first so the resumed lastOrNull can read it.
     */
    override fun invokeSuspend(result: Result<Any?>): kotlin.Any? {
        this.result = result
        // Setting the sign bit marks this as a resume, so lastOrNull reuses this continuation
        // instead of creating a new one.
        this.label = label or Int.MIN_VALUE
        // Re-enters lastOrNull with this continuation so it resumes from the saved state.
        @Suppress("UNCHECKED_CAST")
        val lastOrNullCall = Flow<Any?>::lastOrNull as (Flow<Any?>?, Continuation<Any?>) -> Any?
        return lastOrNullCall(null, this)
    }
}
