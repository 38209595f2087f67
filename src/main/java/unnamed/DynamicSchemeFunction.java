/*
 * One raw Function whose meaning depends on kind: kinds 0 to 2 treat target as
 * MaterialDynamicColors and the argument as a DynamicScheme, and every other kind treats them as a
 * TemperatureCache and an Hct.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.Hct;
import com.google.android.material.color.utilities.MaterialDynamicColors;
import com.google.android.material.color.utilities.TemperatureCache;

import java.util.function.Function;

/**
 * Dispatches to one of several color functions, chosen by kind.
 */
public final class DynamicSchemeFunction implements Function {
    public final int kind;
    /**
     * Typed Object so one class can carry either target; a target or argument whose class does not
     * fit kind fails with ClassCastException only when apply runs, not at construction.
     */
    public final Object target;

    public DynamicSchemeFunction(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    public java.lang.Object apply(final java.lang.Object arg0) {
        switch (kind) {
            case 0: return MaterialDynamicColors.U(((MaterialDynamicColors) target), ((DynamicScheme) arg0));
            case 1: return MaterialDynamicColors.W0(((MaterialDynamicColors) target), ((DynamicScheme) arg0));
            case 2: return MaterialDynamicColors.V1(((MaterialDynamicColors) target), ((DynamicScheme) arg0));
            default: return TemperatureCache.a(((TemperatureCache) target), ((Hct) arg0));
        }
    }
}
