package unnamed;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.fragment.FragmentGcodeScripts;
import fr.braratec.octodroid.fragment.FragmentPlugins;
import fr.braratec.octodroid.home.HomeActionHelper;

/**
 * Runs once a feature panel of the main screen has slid away: the closed feature's fragment is
 * removed and the previous feature comes back. action picks the feature: 0 GcodeScripts, 1 Plugins.
 */
public final class FeatureCloseRunnable implements Runnable {

    public final HomeActionHelper helper;
    public final int action;

    public FeatureCloseRunnable(@NonNull final HomeActionHelper helper, final int action) {
        this.helper = helper;
        this.action = action;
    }

    @Override
    public void run() {
        HomeActionNavigator.openFragment(helper, action == 0 ? FragmentGcodeScripts.class : FragmentPlugins.class);
    }
}
