/*
 * Suspending two-argument function that ignores its first argument and completes with true; invoke
 * builds a fresh instance tied to the caller's continuation and runs its body at once.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Suspending predicate that answers `true` for every throwable.
 */
class AlwaysTrueSuspendLambda(completion: Continuation<*>?) : SuspendLambda(2,
        completion as Continuation<Any?>?), Function2<Any?, Any?, Any?>
{
    override operator fun invoke(cause: Any?, continuation: Any?): Any? {
        return AlwaysTrueSuspendLambda(continuation as Continuation<*>).invokeSuspend(Result.success(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return AlwaysTrueSuspendLambda(completion) as Continuation<Unit>
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failed resume result is rethrown here, so a failure never comes back as true.
        result.throwOnFailure()
        return true
    }
}
