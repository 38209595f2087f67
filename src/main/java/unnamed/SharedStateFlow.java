/*
 * Wraps a StateFlow together with an optional Job and exposes it as a StateFlow that can be
 * cancelled and fused. Collecting, reading the value and reading the replay cache all go straight
 * to the wrapped flow. Fusing is handed to the coroutines library's StateFlow fusion, given this
 * wrapper, so operators such as buffer or flowOn are applied the StateFlow way.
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
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.internal.FusibleFlow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SharedStateFlow<T> implements StateFlow<T>, CancellableFlow<T>, FusibleFlow<T> {

	@Nullable
	public final Job job;
	public final StateFlow<T> stateFlow;

	public SharedStateFlow(@NotNull StateFlow<? extends T> stateFlow, @Nullable Job job) {
		super();
		this.job = job;
		// This unchecked cast widens the read-only view's type; the class only reads values from
		// the flow and never writes them.
		this.stateFlow = (StateFlow<T>) stateFlow;
	}

	@Override
	@Nullable
	public final Object collect(@NotNull FlowCollector<? super T> flowCollector, @NotNull Continuation<?> continuation) {
		// Collection follows StateFlow rules: the current value is emitted first, then each
		// change, and the call does not complete normally.
		return stateFlow.collect(flowCollector, continuation);
	}

	@Override
	@NotNull
	public final Flow<T> fuse(@NotNull CoroutineContext coroutineContext, int i, @NotNull BufferOverflow bufferOverflow) {
		// The library decides the result from the requested context, capacity and overflow policy.
		return StateFlowKt.fuseStateFlow(this, coroutineContext, i, bufferOverflow);
	}

	@Override
	@NotNull
	public final List<T> getReplayCache() {
		// A StateFlow's replay cache holds just its current value, so this list has exactly one
		// element.
		return stateFlow.getReplayCache();
	}

	@Override
	public final T getValue() {
		return stateFlow.getValue();
	}
}
