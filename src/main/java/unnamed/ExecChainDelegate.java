/*
 * Each delegate wraps one node. proceed looks up that node's successor and runs its handler,
 * passing a fresh delegate for the successor as the chain. When that handler calls proceed in
 * turn, the request advances one more node.
 */
package unnamed;

import org.apache.hc.client5.http.async.AsyncExecCallback;
import org.apache.hc.client5.http.async.AsyncExecChain;
import org.apache.hc.core5.http.HttpRequest;
import org.apache.hc.core5.http.ProtocolException;
import org.apache.hc.core5.http.nio.AsyncEntityProducer;

/**
 * Actual chain delegate implementation that delegates execution to the next
 * chain handler.
 */
public final class ExecChainDelegate implements AsyncExecChain {

    public final ExecChainNode owner;

    public ExecChainDelegate(final ExecChainNode owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void proceed(
            final HttpRequest request,
            final AsyncEntityProducer entityProducer,
            final Scope scope,
            final AsyncExecCallback asyncExecCallback) throws org.apache.hc.core5.http.HttpException, java.io.IOException {
        // owner.next must be set before proceed runs. The request, entity producer, scope and
        // callback are handed on unchanged.
        final ExecChainNode next = owner.next;
        next.handler.execute(request, entityProducer, scope, new ExecChainDelegate(next), asyncExecCallback);
    }
}
