/*
 * Function that maps a DynamicScheme through one of four static MaterialDynamicColors methods,
 * chosen by the index set at construction. Index 0 calls e1, 1 calls n0 and 2 calls D0. Any other
 * value, including a negative one, calls F1.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicSchemeFunction2 implements Function {
    public final int index;

    public DynamicSchemeFunction2(int i) {
        this.index = i;
    }

    @Override // java.util.function.Function
    public final Object apply(Object dynamicScheme) {
        switch (this.index) {
            case 0:
                // Each branch casts the argument to DynamicScheme, so any other type throws
                // ClassCastException.
                return MaterialDynamicColors.e1((DynamicScheme) dynamicScheme);
            case 1:
                return MaterialDynamicColors.n0((DynamicScheme) dynamicScheme);
            case 2:
                return MaterialDynamicColors.D0((DynamicScheme) dynamicScheme);
            default:
                return MaterialDynamicColors.F1((DynamicScheme) dynamicScheme);
        }
    }
}
