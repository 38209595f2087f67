/*
 * A coroutine dispatcher that hands every task to the shared default scheduler, tagged with the
 * blocking task context. It has one shared INSTANCE.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExperimentalCoroutinesApi;
import kotlinx.coroutines.InternalCoroutinesApi;
import kotlinx.coroutines.internal.LimitedDispatcherKt;
import kotlinx.coroutines.scheduling.DefaultScheduler;
import kotlinx.coroutines.scheduling.TasksKt;

import org.jetbrains.annotations.NotNull;

public final class BlockingDispatcher extends CoroutineDispatcher {

    @NotNull
    public static final BlockingDispatcher INSTANCE = new BlockingDispatcher();

    @Override
    @ExperimentalCoroutinesApi
    @NotNull
    public CoroutineDispatcher limitedParallelism(int i) {
        LimitedDispatcherKt.checkParallelism(i);
        // checkParallelism first rejects values below 1. A request at or above the scheduler's
        // maximum pool size returns this dispatcher itself, because such a limit would not
        // restrict anything. Smaller values get a limited view from the superclass.
        return i >= TasksKt.MAX_POOL_SIZE ? this : super.limitedParallelism(i);
    }

    @Override
    public void dispatch(@NotNull CoroutineContext context, @NotNull Runnable block) {
        DefaultScheduler.INSTANCE.dispatchWithContext$kotlinx_coroutines_core(block, TasksKt.BlockingContext, false);
    }

    @Override
    @InternalCoroutinesApi
    public void dispatchYield(@NotNull CoroutineContext context, @NotNull Runnable block) {
        // The only difference from dispatch is the final flag, which is true here.
        DefaultScheduler.INSTANCE.dispatchWithContext$kotlinx_coroutines_core(block, TasksKt.BlockingContext, true);
    }
}
