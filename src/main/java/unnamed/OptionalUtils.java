/*
 * Unwraps an Optional to its value, or to null when it is empty. A null Optional throws
 * NullPointerException.
 */
package unnamed;

import java.util.Optional;

public final class OptionalUtils {
  public static Object orNull(Optional opt) {
    return opt.orElse(null);
  }
}
