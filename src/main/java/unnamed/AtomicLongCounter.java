/*
 * Implements gRPC's LongCounter on top of an AtomicLong, so concurrent add calls are not lost and
 * value returns the running total.
 */
package unnamed;

import io.grpc.internal.LongCounter;

import java.util.concurrent.atomic.AtomicLong;

public final class AtomicLongCounter implements LongCounter {
  public final AtomicLong value = new AtomicLong();

  @Override
  public final void add(long delta) {
    value.getAndAdd(delta);
  }

  @Override
  public final long value() {
    return value.get();
  }
}
