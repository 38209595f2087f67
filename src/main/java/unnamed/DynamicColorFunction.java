/*
 * Wraps a choice among four MaterialDynamicColors getters as a Function applied to a
 * DynamicScheme, so the chosen color can be looked up later for any scheme.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicColorFunction implements Function {
    public final int variant;

    public DynamicColorFunction(int i) {
        this.variant = i;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.variant) {
            case 0:
                return MaterialDynamicColors.s1((DynamicScheme) obj);
            case 1:
                return MaterialDynamicColors.Z0((DynamicScheme) obj);
            case 2:
                return MaterialDynamicColors.Y0((DynamicScheme) obj);
            // Any variant other than 0, 1 or 2 falls through to this getter.
            default:
                return MaterialDynamicColors.O((DynamicScheme) obj);
        }
    }
}
