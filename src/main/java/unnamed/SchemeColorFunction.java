/*
 * Turns a DynamicScheme into one of six MaterialDynamicColors results, chosen by a fixed selector.
 * Each instance always picks the same one.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class SchemeColorFunction implements Function {

	public final int selector;

	public SchemeColorFunction(int selector) {
		this.selector = selector;
	}

	@Override
	public final Object apply(Object obj) {
		// The argument must be a DynamicScheme, or the cast throws ClassCastException.
		return switch (selector) {
			case 0 -> MaterialDynamicColors.p((DynamicScheme) obj);
			case 1 -> MaterialDynamicColors.K0((DynamicScheme) obj);
			case 2 -> MaterialDynamicColors.N1((DynamicScheme) obj);
			case 3 -> MaterialDynamicColors.Q0((DynamicScheme) obj);
			case 4 -> MaterialDynamicColors.i((DynamicScheme) obj);
			// Any selector outside 0 to 4, including negative values, ends up here.
			default -> MaterialDynamicColors.d2((DynamicScheme) obj);
		};
	}
}
