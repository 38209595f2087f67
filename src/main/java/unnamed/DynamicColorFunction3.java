/*
 * Maps a DynamicScheme to a result through one of three MaterialDynamicColors calls, picked by the
 * kind fixed at construction.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

/**
 * Dispatches to one of several color functions, chosen by kind.
 */
public final class DynamicColorFunction3 implements Function {
    public final int kind;
    public final MaterialDynamicColors colors;

    public DynamicColorFunction3(final MaterialDynamicColors colors, final int kind) {
        this.kind = kind;
        this.colors = colors;
    }

    public java.lang.Object apply(final java.lang.Object arg0) {
        switch (kind) {
            case 0: return MaterialDynamicColors.k1(colors, ((DynamicScheme) arg0));
            case 1: return colors.highestSurface(((DynamicScheme) arg0));
            // Every kind other than 0 and 1, negatives included, reaches N0; an argument that is
            // not a DynamicScheme throws ClassCastException in any branch.
            default: return MaterialDynamicColors.N0(colors, ((DynamicScheme) arg0));
        }
    }
}
