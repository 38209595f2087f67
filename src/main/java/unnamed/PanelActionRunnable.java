package unnamed;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.fragment.FragmentWebBrowser;
import fr.braratec.octodroid.home.HomeActionHelper;

/**
 * Picked by action:
 * 0: the web browser panel has slid away: its fragment is removed, the previous feature returns;
 * 1: the right panel opens (posted on the UI thread by startRightPanel).
 */
public final class PanelActionRunnable implements Runnable {

    public final HomeActionHelper helper;
    public final int action;

    public PanelActionRunnable(@NonNull final HomeActionHelper helper, final int action) {
        this.helper = helper;
        this.action = action;
    }

    @Override
    public void run() {
        if (action == 0) {
            HomeActionNavigator.openFragment(helper, FragmentWebBrowser.class);
        }
        else {
            helper.getActivity().getRightPanel().open();
        }
    }
}
