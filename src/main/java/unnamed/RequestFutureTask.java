/*
 * FutureTask that runs the given callback as its Callable and keeps the request it serves, so
 * cancelling the task can also abort the request and toString can describe it.
 */
package unnamed;

import java.util.concurrent.FutureTask;

import org.apache.hc.core5.concurrent.Cancellable;
import org.apache.hc.core5.concurrent.FutureCallback;
import org.apache.hc.core5.http.ClassicHttpRequest;

public final class RequestFutureTask<V> extends FutureTask<V> {

    public final ClassicHttpRequest request;
    public final org.apache.hc.client5.http.impl.classic.a<V> callback;

    public RequestFutureTask(final ClassicHttpRequest request, final org.apache.hc.client5.http.impl.classic.a<V> callback) {
        super(callback);
        this.request = request;
        this.callback = callback;
    }

    @Override
    public boolean cancel(final boolean interrupt) {

        final org.apache.hc.client5.http.impl.classic.a<V> callback = this.callback;
        callback.c.set(true);

        final FutureCallback<V> futureCallback = callback.g;
        if (futureCallback != null) {
            futureCallback.cancelled();
        }

        // With interrupt false, the request is left running even if it implements Cancellable.
        if (interrupt) {
            final ClassicHttpRequest request = this.request;
            if (request instanceof Cancellable) {
                ((Cancellable) request).cancel();
            }
        }
        return super.cancel(interrupt);
    }

    @Override
    public String toString() {
        // Delegates to the request, so a null request makes this throw.
        return request.toString();
    }
}
