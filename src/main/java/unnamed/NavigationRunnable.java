/*
 * Performs one of two home-screen steps when run, chosen by kind. Kind 0 opens the profile
 * settings fragment. Any other kind hides the screen saver fragment, shows the title bar again and
 * switches the app icon state.
 */
package unnamed;

import android.view.View;

import fr.braratec.octodroid.fragment.FragmentProfileSettings;
import fr.braratec.octodroid.fragment.FragmentScreenSaver;
import fr.braratec.octodroid.home.HomeActionHelper;

public final class NavigationRunnable implements Runnable {

    /**
     * 0 opens profile settings; any other value leaves the screen saver.
     */
    public final int               kind;
    public final HomeActionHelper helper;

    public NavigationRunnable(HomeActionHelper helper, int kind) {
        this.kind = kind;
        this.helper = helper;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                // Show profile settings screen.
                HomeActionNavigator.openFragment(helper,FragmentProfileSettings.class);
                return;
            default:
                helper.getActivity().getFragments().hideFragment(FragmentScreenSaver.class);
                helper.getActivity().getTitleBar().setVisibility(View.VISIBLE);
                helper.getActivity().switchAppIconState();
        }
    }
}
