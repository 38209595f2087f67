/*
 * Runnable that opens a home-screen fragment through HomeActionNavigator with the helper given at
 * construction: action 0 opens FragmentSlicer and any other value opens FragmentContributors.
 */
package unnamed;

import fr.braratec.octodroid.fragment.FragmentContributors;
import fr.braratec.octodroid.fragment.FragmentSlicer;
import fr.braratec.octodroid.home.HomeActionHelper;

public final class HomeActionRunnable implements Runnable {
    public final int actionId;
    public final HomeActionHelper helper;

    public HomeActionRunnable(HomeActionHelper helper, int i) {
        this.actionId = i;
        this.helper = helper;
    }

    @Override
    public final void run() {
        // Only 0 is matched, so values such as 1 or -1 both open contributors.
        switch (this.actionId) {
            case 0:
                HomeActionNavigator.openFragment(this.helper, FragmentSlicer.class);
                return;
            default:
                HomeActionNavigator.openFragment(this.helper, FragmentContributors.class);
                return;
        }
    }
}
