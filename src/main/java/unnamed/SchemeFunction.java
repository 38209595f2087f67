package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

/**
 * {@link Function} applied to a {@link DynamicScheme}.
 *
 */
public final class SchemeFunction implements Function {
    /** The mode. */
    public final int mode;

    /** The dynamic colors. */
    public final MaterialDynamicColors colors;

    /**
     * Constructor.
     *
     * @param colors The dynamic colors.
     * @param mode   The mode.
     */
    public SchemeFunction(final MaterialDynamicColors colors, final int mode) {
        this.mode = mode;
        this.colors = colors;
    }

    /////////////////////////////////////////////////////////////

    @Override
    public Object apply(final Object dynamicScheme) {
        // Mode 0 selects J0; every other mode value, including negatives, falls through to h1.
        return switch(mode) {
            case 0 -> MaterialDynamicColors.J0(colors, (DynamicScheme) dynamicScheme);
            default -> MaterialDynamicColors.h1(colors, (DynamicScheme) dynamicScheme);
        };
    }
}
