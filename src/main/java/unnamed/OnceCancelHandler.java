/*
 * Coroutine job node that wraps a cancellation handler. A state int h moves from 0 to 1 through a
 * static field updater. Only the caller whose compare-and-set wins passes the cause on, even when
 * invoke is reached several times or from several threads.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.Unit;
import kotlin.jvm.Volatile;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.JobCancellingNode;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OnceCancelHandler extends JobCancellingNode {
    @NotNull
    public final static AtomicIntegerFieldUpdater STATE_UPDATER;
    @NotNull
    public final Function1<Throwable, Unit> handler;
    @Volatile
    public volatile int h;

    public OnceCancelHandler(@NotNull final Function1<? super Throwable, Unit> handler) {
        this.handler = (Function1) handler;
    }

    @Override
    public final Object invoke(Object cause) {
        this.invoke((Throwable) cause);
        return Unit.INSTANCE;
    }

    // Runs the handler at most once
    @Override
    public final void invoke(@Nullable Throwable cause) {
        AtomicIntegerFieldUpdater updater = STATE_UPDATER;
        if (updater.compareAndSet(this, 0, 1)) {
            this.handler.invoke(cause);
        }

    }

    static {
        STATE_UPDATER = AtomicIntegerFieldUpdater.newUpdater(OnceCancelHandler.class, "h");
    }
}
