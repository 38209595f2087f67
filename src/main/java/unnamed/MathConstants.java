/*
 * Precomputes double constants from ln 2 and machine epsilon once, at class initialization.
 */
package unnamed;

import kotlin.jvm.JvmField;

public final class MathConstants {
  @JvmField
  public static final double LN2;
  @JvmField
  public static final double SQRT_EPSILON;
  @JvmField
  public static final double SQRT_SQRT_EPSILON;
  @JvmField
  public static final double INV_SQRT_EPSILON;
  @JvmField
  public static final double INV_SQRT_SQRT_EPSILON;

  static {
    LN2 = Math.log(2.0);

    // Math.ulp(1.0) is 2^-52, so SQRT_EPSILON is 2^-26 and SQRT_SQRT_EPSILON is 2^-13. Their
    // inverses are 2^26 and 2^13.
    SQRT_EPSILON = Math.sqrt(Math.ulp(1.0));
    SQRT_SQRT_EPSILON = Math.sqrt(SQRT_EPSILON);

    INV_SQRT_EPSILON = 1 / SQRT_EPSILON;
    INV_SQRT_SQRT_EPSILON = 1 / SQRT_SQRT_EPSILON;
  }
}
