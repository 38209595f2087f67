/*
 * Flow whose collection runs a suspend block with the collector. AbstractFlow's collect hands
 * collectSafely a collector that checks context preservation; the block receives it and the
 * continuation, and its own return value is dropped in favor of Unit unless it suspended.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.AbstractFlow;
import kotlinx.coroutines.flow.FlowCollector;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FunctionFlow<T> extends AbstractFlow<T> {
    @NotNull
    public final Function2<FlowCollector<? super T>, Continuation<? super Unit>, Object> block;
    
    public FunctionFlow(@NotNull final Function2<? super FlowCollector<? super T>, ? super Continuation<? super Unit>, ? extends Object> block) {
        this.block = (Function2<FlowCollector<? super T>, Continuation<? super Unit>, Object>)block;
    }
    
    @Override
    @Nullable
    public final Object collectSafely(@NotNull final FlowCollector<? super T> flowCollector, @NotNull final Continuation<? super Unit> continuation) {
        final Object invoke = this.block.invoke(flowCollector, continuation);
        // Returning the suspension marker unchanged lets the caller suspend; the eventual result
        // then comes through the continuation.
        if (invoke == CoroutineIntrinsics.getCOROUTINE_SUSPENDED()) {
            return invoke;
        }
        return Unit.INSTANCE;
    }
}
