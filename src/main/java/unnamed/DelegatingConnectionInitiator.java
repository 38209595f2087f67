/*
 * Forwards every connect request, with all six arguments unchanged, to the initiator returned by
 * the subclass's getDelegate(), so a subclass only chooses which initiator does the work.
 */
package unnamed;

import java.net.SocketAddress;
import java.util.concurrent.Future;

import org.apache.hc.core5.concurrent.FutureCallback;
import org.apache.hc.core5.net.NamedEndpoint;
import org.apache.hc.core5.reactor.ConnectionInitiator;
import org.apache.hc.core5.reactor.IOSession;
import org.apache.hc.core5.util.Timeout;

/**
 * <p>
 * Base class implementation for delegating {@link ConnectionInitiator} implementations.
 */
public abstract class DelegatingConnectionInitiator implements ConnectionInitiator {

    /**
     * Called on each connect, so the delegate may differ between calls; a null result makes
     * connect throw NullPointerException.
     */
    public abstract ConnectionInitiator getDelegate();

    @Override
    public final Future<IOSession> connect(NamedEndpoint namedEndpoint, SocketAddress socketAddress, SocketAddress socketAddress1, Timeout timeoutToApply, Object obj, FutureCallback<IOSession> futureCallback) {
        return getDelegate().connect(namedEndpoint, socketAddress, socketAddress1, timeoutToApply, obj, futureCallback);
    }
}
