package unnamed;

import io.grpc.Status;
import io.grpc.internal.ManagedClientTransport;

import java.util.ArrayList;

/**
 * Forcibly shuts down every transport held by the manager with the same status.
 */
public final class TransportShutdownTask implements Runnable {
  public final io.grpc.internal.m manager;
  public final Status status;

  public TransportShutdownTask(io.grpc.internal.m manager, Status status) {
    this.manager = manager;
    this.status = status;
  }

  @Override
  public final void run() {
    // Iterate over a copy so transports may remove themselves while shutting down.
    for (ManagedClientTransport transport : new ArrayList<ManagedClientTransport>(manager.t)) {
      transport.shutdownNow(status);
    }
  }
}
