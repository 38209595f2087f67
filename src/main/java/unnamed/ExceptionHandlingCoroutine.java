/*
 * Unit-returning coroutine that hands any exception reaching its job to the context's coroutine
 * exception handling.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

import org.jetbrains.annotations.NotNull;

public class ExceptionHandlingCoroutine extends AbstractCoroutine<Unit> {

    public ExceptionHandlingCoroutine(@NotNull CoroutineContext parentContext, boolean active) {
        // The true argument makes the coroutine initialize its parent job; active chooses whether
        // it starts active.
        super(parentContext, true, active);
    }

    @Override
    public final boolean handleJobException(@NotNull Throwable exception) {
        CoroutineExceptionHandlerKt.handleCoroutineException(getContext(), exception);
        // Returning true reports the exception as handled.
        return true;
    }
}
