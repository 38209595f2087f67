/*
 * Choreographer frame callback that resumes a suspended coroutine with the frame time in
 * nanoseconds, boxed as a Long.
 */
package unnamed;

import android.view.Choreographer;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.android.HandlerDispatcher;
import kotlinx.coroutines.android.HandlerDispatcherKt;

public final class FrameResumer implements Choreographer.FrameCallback {
    public final CancellableContinuation continuation;

    public FrameResumer(CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override // android.view.Choreographer.FrameCallback
    public final void doFrame(long frameTimeNanos) {
        HandlerDispatcher handlerDispatcher = HandlerDispatcherKt.Main;
        // resumeUndispatched with the main dispatcher resumes the coroutine inside this frame
        // callback instead of posting a new task, when the continuation runs on that dispatcher.
        this.continuation.resumeUndispatched(Dispatchers.getMain(), Long.valueOf(frameTimeNanos));
    }
}
