package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.home.HomeActionHelper;

/**
 * What follows the closing of a feature panel on the main screen.
 */
public final class HomeActionNavigator {

    private HomeActionNavigator() {
    }

    /**
     * Called once a feature's panel has slid away: its fragment leaves the feature container and
     * the feature now on top of the stack, if any, is shown again.
     */
    public static void openFragment(@NonNull final HomeActionHelper helper, @NonNull final Class<?> closedFragment) {
        helper.getActivity().getFragments().removeFragment(closedFragment);
        // AnimTool.disappearPanel hides the container right after this runs: the feature comes
        // back after that, or it would be shown in a hidden container.
        new Handler(Looper.getMainLooper()).post(helper::showNextFeatureFromStack);
    }

    /**
     * Same as {@link #openFragment}: the closed fragment goes, the previous feature comes back.
     */
    public static void navigate(@NonNull final HomeActionHelper helper, @NonNull final Class<?> closedFragment) {
        openFragment(helper, closedFragment);
    }

    /**
     * Removes the fragment without showing anything else (the full screen selector closes over the
     * dashboard, which is already there).
     */
    public static void closeFragment(@NonNull final HomeActionHelper helper, @NonNull final Class<?> closedFragment) {
        helper.getActivity().getFragments().removeFragment(closedFragment);
    }
}
