/*
 * Turns a suspending block into a ChannelFlow. On collection, collectTo runs block with the
 * producer scope, so each value the block sends goes into the flow's channel. The create method
 * copies the flow with new buffering settings but keeps the same block.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.flow.internal.ChannelFlow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Channel flow that produces its values by invoking [block] on the producer scope.
 */
public class BlockChannelFlow<T> extends ChannelFlow<T> {
  @NotNull
  public final Function2<ProducerScope<? super T>, Continuation<? super Unit>, Object> block;

  public BlockChannelFlow(
      @NotNull Function2<? super ProducerScope<? super T>, ? super Continuation<? super Unit>, ? extends Object> block,
      @NotNull CoroutineContext context,
      int capacity,
      @NotNull BufferOverflow onBufferOverflow
  ) {
    super(context, capacity, onBufferOverflow);
    // The unchecked cast through raw Function2 narrows the wildcard parameter type to the field's
    // type, and nothing is checked at runtime.
    this.block = (Function2<ProducerScope<? super T>, Continuation<? super Unit>, Object>) (Function2) block;
  }

  @Nullable
  @Override
  public Object collectTo(
      @NotNull ProducerScope<? super T> scope,
      @NotNull Continuation<? super Unit> completion
  ) {
    Object invoke = this.block.invoke(scope, completion);
    // A block that suspended returns COROUTINE_SUSPENDED, which is passed up so the caller waits
    // for completion. Any other return means the block has already finished, so Unit is reported.
    return invoke != CoroutineIntrinsics.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : invoke;
  }

  @NotNull
  @Override
  public ChannelFlow<T> create(
      @NotNull CoroutineContext context,
      int capacity,
      @NotNull BufferOverflow onBufferOverflow
  ) {
    return new BlockChannelFlow<>(block, context, capacity, onBufferOverflow);
  }

  @NotNull
  @Override
  public final String toString() {
    return "block[" + block + "] -> " + super.toString();
  }
}
