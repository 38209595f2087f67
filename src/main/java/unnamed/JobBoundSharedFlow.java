/*
 * Exposes a SharedFlow together with an optional Job, forwarding collection and the replay cache
 * to the wrapped flow. Fusion with a context, capacity or overflow strategy goes through the
 * coroutines library's shared-flow fusion, applied to this wrapper.
 */
package unnamed;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.CancellableFlow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.internal.FusibleFlow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class JobBoundSharedFlow<T> implements SharedFlow<T>, CancellableFlow<T>, FusibleFlow<T> {

    @Nullable
    public final Job job;

    public final SharedFlow<T> flow;

    public JobBoundSharedFlow(@NotNull SharedFlow<? extends T> flow, @Nullable Job job) {
        this.job = job;
        // The unchecked cast is sound because a SharedFlow only emits values, so a flow of a
        // subtype of T can be read as a flow of T.
        this.flow = (SharedFlow<T>) flow;
    }

    @Override
    @Nullable
    public final Object collect(@NotNull FlowCollector<? super T> flowCollector, @NotNull Continuation<?> continuation) {
        // Suspends in the wrapped flow's collect; for a shared flow this does not return normally
        // and ends only by cancellation.
        return flow.collect(flowCollector, continuation);
    }

    @NotNull
    @Override
    public final Flow<T> fuse(@NotNull CoroutineContext coroutineContext, int i, @NotNull BufferOverflow bufferOverflow) {
        return SharedFlowKt.fuseSharedFlow(this, coroutineContext, i, bufferOverflow);
    }

    @NotNull
    @Override
    public final List<T> getReplayCache() {
        return flow.getReplayCache();
    }
}
