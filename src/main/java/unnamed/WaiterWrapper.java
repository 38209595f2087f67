/*
 * Immutable holder for one Waiter, whose toString prints it as WaiterEB(...).
 */
package unnamed;

import kotlin.jvm.JvmField;

import kotlinx.coroutines.Waiter;

import org.jetbrains.annotations.NotNull;

/**
 * Holds a {@link Waiter}.
 */
public final class WaiterWrapper {
  @NotNull
  @JvmField
  public final Waiter waiter;

  public WaiterWrapper(@NotNull Waiter waiter) {
    super();
    this.waiter = waiter;
  }

  @Override
  @NotNull
  public final String toString() {
    return "WaiterEB(" + this.waiter + ')';
  }
}
