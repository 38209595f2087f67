package unnamed;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.fragment.FragmentManual;
import fr.braratec.octodroid.home.HomeActionHelper;

/**
 * Runs once a feature panel of the main screen has slid away: the closed feature's fragment is
 * removed and the previous feature comes back. action picks the feature: 6 Manual.
 */
public final class ManualCloseRunnable implements Runnable {

    public final HomeActionHelper helper;
    public final int action;

    public ManualCloseRunnable(@NonNull final HomeActionHelper helper, final int action) {
        this.helper = helper;
        this.action = action;
    }

    @Override
    public void run() {
        HomeActionNavigator.openFragment(helper, FragmentManual.class);
    }
}
