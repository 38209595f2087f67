/*
 * Turns a DynamicScheme into one of three MaterialDynamicColors results, chosen by the selector
 * fixed at construction.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class SchemeTonalFunction implements Function {

	public final int selector;

	public SchemeTonalFunction(int selector) {
		this.selector = selector;
	}

	@Override
	public final Object apply(Object obj) {
		return switch (selector) {
			case 0 -> MaterialDynamicColors.q1((DynamicScheme) obj);
			case 1 -> MaterialDynamicColors.G0((DynamicScheme) obj);
			// Every selector other than 0 or 1 ends up here, for example 2 or -1.
			default -> MaterialDynamicColors.R((DynamicScheme) obj);
		};
	}
}
