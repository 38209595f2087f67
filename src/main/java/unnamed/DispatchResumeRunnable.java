/*
 * Resumes the stored continuation with Unit when run, through resumeUndispatched on the stored
 * dispatcher: if that dispatcher is the continuation's own, the coroutine continues directly on
 * the thread running this runnable instead of being dispatched again.
 */
package unnamed;

import kotlin.Unit;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineDispatcher;

import org.jetbrains.annotations.NotNull;

public final class DispatchResumeRunnable implements Runnable
{
    @NotNull
    public final CancellableContinuation<Unit> continuation;
    @NotNull
    public final CoroutineDispatcher dispatcher;
    
    public DispatchResumeRunnable(@NotNull final CoroutineDispatcher dispatcher, @NotNull final CancellableContinuation<? super Unit> continuation) {
        this.dispatcher = dispatcher;
        this.continuation = (CancellableContinuation<Unit>)continuation;
    }
    
    @Override
    public final void run() {
        final CancellableContinuation<Unit> continuation = this.continuation;
        final CoroutineDispatcher dispatcher = this.dispatcher;
        final Unit instance = Unit.INSTANCE;
        continuation.resumeUndispatched(dispatcher, instance);
    }
}
