/*
 * Wraps a pending request entry so that cancelling it cancels the entry's inner handle and then
 * reports to the entry's callback that the request never ran.
 */
package unnamed;

import org.apache.hc.core5.concurrent.Cancellable;
import org.apache.hc.core5.http.RequestNotExecutedException;

public final class CancellableRequest implements Cancellable {

    public final RequestExecutor.RequestEntry requestEntry;

    public CancellableRequest(RequestExecutor.RequestEntry requestEntry) {
        this.requestEntry = requestEntry;
    }

    @Override
    public boolean cancel() {
        RequestExecutor.RequestEntry requestEntry = this.requestEntry;
        boolean cancel = requestEntry.cancellable.cancel();
        // The callback gets this failure even when the inner cancel returned false, and that inner
        // result is what gets returned.
        requestEntry.callback.failed(new RequestNotExecutedException());
        return cancel;
    }
}
