/*
 * Function that takes a DynamicScheme and returns a value from a MaterialDynamicColors static
 * method, picked by the index fixed at construction.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicColorFunction2 implements Function {
  public final int index;

  public DynamicColorFunction2(final int index) {
    this.index = index;
  }

  @Override
  public final Object apply(Object arg0) {
    // Index 0 calls R1, 1 calls D, 2 calls t0 and 3 calls X1. Any other value, such as 7 or -1,
    // falls to Q. An argument that is not a DynamicScheme throws ClassCastException.
    switch (index) {
      case 1:
        return MaterialDynamicColors.D((DynamicScheme) arg0);
      case 2:
        return MaterialDynamicColors.t0((DynamicScheme) arg0);
      case 3:
        return MaterialDynamicColors.X1((DynamicScheme) arg0);
      case 0:
        return MaterialDynamicColors.R1((DynamicScheme) arg0);
      default:
        return MaterialDynamicColors.Q((DynamicScheme) arg0);
    }
  }
}
