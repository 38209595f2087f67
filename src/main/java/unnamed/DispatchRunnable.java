/*
 * Runs one of three deferred calls chosen by kind, casting owner, payload and data to the types
 * that call needs. Kind 0 waits on a worker's future for the reschedule flag. Under the
 * processor's lock, it then checks whether the processor's current wrapper for that work id is
 * this one and passes the id and flag to each execution listener. Kind 1 and any other kind hand
 * their three arguments to static methods of the Firebase messaging and remote config classes.
 */
package unnamed;

import android.content.Intent;

import androidx.work.Logger;
import androidx.work.impl.ExecutionListener;
import androidx.work.impl.Processor;
import androidx.work.impl.WorkerWrapper;
import androidx.work.impl.model.WorkGenerationalId;

import com.google.android.gms.common.util.BiConsumer;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.messaging.EnhancedIntentService;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;

import java.util.Iterator;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * <p>
 * Runnable passing its arguments to the call selected by its kind.
 */
public final class DispatchRunnable implements Runnable {

    public final int kind;
    public final Object owner;
    public final Object payload;
    public final Object data;

    public DispatchRunnable(Object owner, int kind, Object payload, Object data) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
        this.data = data;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Processor processor = (Processor) owner;
                Future future = (ListenableFuture) payload;
                WorkerWrapper workerWrapper = (WorkerWrapper) data;
                String tag = Processor.l;
                // Defaults to true, so an interrupted or failed future still reports that the work
                // needs rescheduling.
                boolean needsReschedule = true;
                try {
                    // Blocks this thread until the worker's result is ready; a null result would
                    // throw NullPointerException when unboxed.
                    needsReschedule = (Boolean) future.get();
                } catch (InterruptedException | ExecutionException unused) {
                    // Keep the default: reschedule.
                }
                // The lookup, the conditional call and the listener loop all run while holding
                // processor.k, so they cannot interleave with other code synchronized on the same
                // object.
                synchronized (processor.k) {
                    WorkGenerationalId id = workerWrapper.getWorkGenerationalId();
                    String workSpecId = id.getWorkSpecId();
                    WorkerWrapper currentWorkerWrapper = processor.b(workSpecId);
                    // Reference equality: processor.a is called only when the wrapper found for
                    // this id is this exact instance, not merely one with the same work id.
                    if (currentWorkerWrapper == workerWrapper) {
                        processor.a(workSpecId);
                    }
                    Logger.get().debug(tag, processor.getClass().getSimpleName() + " " + workSpecId + " executed; reschedule = " + needsReschedule);
                    Iterator<ExecutionListener> it = processor.j.iterator();
                    while (it.hasNext()) {
                        it.next().onExecuted(id, needsReschedule);
                    }
                }
                return;

            case 1:
                EnhancedIntentService.b((EnhancedIntentService) owner, (Intent) payload, (TaskCompletionSource) data);
                return;

            default:
                ConfigGetParameterHandler.a((BiConsumer) owner, (String) payload, (ConfigContainer) data);
        }
    }
}
