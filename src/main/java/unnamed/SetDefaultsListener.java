package unnamed;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import fr.braratec.octodroid.HomeActivity;
import fr.braratec.octodroid.home.HomeActionHelper;
import fr.braratec.octodroid.tool.AnimTool;

/**
 * Shows the panel that holds the feature just opened on the main screen, sliding it in.
 */
public final class SetDefaultsListener {

    private SetDefaultsListener() {
    }

    public static void showPanel(@NonNull final HomeActionHelper helper, @IdRes final int containerId, @NonNull final HomeActivity activity) {
        final View container = activity.findViewById(containerId);
        if (container != null) {
            AnimTool.appearPanel(activity, container);
        }
    }
}
