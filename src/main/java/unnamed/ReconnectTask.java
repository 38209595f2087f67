/*
 * Runnable for an io.grpc.internal.m that clears q, logs "CONNECTING after backoff" at INFO,
 * passes ConnectivityState.CONNECTING to m.b, then calls m.c, in that order.
 */
package unnamed;

import io.grpc.ChannelLogger;
import io.grpc.ConnectivityState;

public final class ReconnectTask implements Runnable {
    public final io.grpc.internal.m owner;

    public ReconnectTask(final io.grpc.internal.m owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        final io.grpc.internal.m owner = this.owner;
        owner.q = null;
        owner.k.log(ChannelLogger.ChannelLogLevel.INFO, "CONNECTING after backoff");
        io.grpc.internal.m.b(owner, ConnectivityState.CONNECTING);
        io.grpc.internal.m.c(owner);
    }
}
