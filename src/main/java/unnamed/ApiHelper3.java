/*
 * Static helpers that fetch the DisplayManager service from a Context and call build on a
 * StaticLayout.Builder.
 */
package unnamed;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.text.StaticLayout;

public final class ApiHelper3 {

	public static Object getDisplayManager(Context context) {
		return context.getSystemService(DisplayManager.class);
	}

	public static void buildLayout(StaticLayout.Builder builder) {
		// The built StaticLayout is discarded, so callers get only whatever build itself does.
		builder.build();
	}
}
