/*
 * Scope coroutine whose childCancelled always returns false, so a child's failure or cancellation
 * is not handled by this scope and does not cancel it.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.internal.ScopeCoroutine;

import org.jetbrains.annotations.NotNull;

public final class NonCancellingScopeCoroutine<T> extends ScopeCoroutine<T> {
	public NonCancellingScopeCoroutine(@NotNull CoroutineContext coroutineContext,
			@NotNull Continuation<? super T> continuation) {
		super(coroutineContext, continuation);
	}

	@Override
	public final boolean childCancelled(@NotNull Throwable cause) {
		return false;
	}
}
