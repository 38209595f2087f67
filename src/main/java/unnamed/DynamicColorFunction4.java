/*
 * Function from a DynamicScheme to a MaterialDynamicColors result, with index choosing the call.
 * Indexes 0, 1 and 2 return highestSurface for the scheme. Any other index calls the static w0
 * with the stored instance.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;

import java.util.function.Function;

public final class DynamicColorFunction4 implements Function {
    public final int index;
    /**
     * The field and its type share a name. A bare MaterialDynamicColors in this class means the
     * field, so the static w0 needs the fully qualified type name.
     */
    public final com.google.android.material.color.utilities.MaterialDynamicColors MaterialDynamicColors;

    public DynamicColorFunction4(com.google.android.material.color.utilities.MaterialDynamicColors materialDynamicColors, int i) {
        this.index = i;
        this.MaterialDynamicColors = materialDynamicColors;
    }

    @Override // java.util.function.Function
    public final Object apply(Object dynamicScheme) {
        switch (this.index) {
            case 0:
                return MaterialDynamicColors.highestSurface((DynamicScheme) dynamicScheme);
            case 1:
                return MaterialDynamicColors.highestSurface((DynamicScheme) dynamicScheme);
            case 2:
                return MaterialDynamicColors.highestSurface((DynamicScheme) dynamicScheme);
            default:
                return com.google.android.material.color.utilities.MaterialDynamicColors.w0(this.MaterialDynamicColors, (DynamicScheme) dynamicScheme);
        }
    }
}
