package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.flow.internal.ChildCancelledException;
import kotlinx.coroutines.internal.ScopeCoroutine;

import org.jetbrains.annotations.NotNull;

/**
 * A scope coroutine that does not cancel itself when a child is cancelled
 * with a {@link ChildCancelledException}.
 *
 */
public final class ChildCancelingScope<T> extends ScopeCoroutine<T> {

    /**
     * Constructor.
     *
     * @param context         The parent coroutine context.
     * @param uCont           The continuation that will be resumed when the block completes
     *                        with the result of this coroutine.
     */
    public ChildCancelingScope(@NotNull final CoroutineContext         context,
                               @NotNull final Continuation<? super T>  uCont) {

        super(context, uCont);
    }

    /////////////////////////////////////////////////////////////

    @Override
    public boolean childCancelled(@NotNull final Throwable cause) {

        // A child cancelled with ChildCancelledException does not cancel this scope; returning
        // true marks that cause as handled.
        if (cause instanceof ChildCancelledException) {
            return true;
        }

        // Any other cause cancels this scope, and the result of that cancellation is returned.
        return cancelImpl$kotlinx_coroutines_core(cause);
    }
}
