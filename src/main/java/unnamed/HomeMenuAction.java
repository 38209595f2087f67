/*
 * Runnable that opens a screen through the activity actions of a HomeMenuHelper. Action 0 opens
 * the OctoPrint profile selector, and any other value opens the FragmentPluginPrintoid plugin
 * page.
 */
package unnamed;

import fr.braratec.octodroid.fragment.plugin.FragmentPluginPrintoid;
import fr.braratec.octodroid.home.menu.HomeMenuHelper;

public final class HomeMenuAction implements Runnable {
    public final int action;
    public final HomeMenuHelper helper;

    public HomeMenuAction(HomeMenuHelper homeMenuHelper, int i) {
        this.action = i;
        this.helper = homeMenuHelper;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0: {
                // static read keeps HomeMenuHelper initialized before use
                Boolean flag = HomeMenuHelper.CULTS_ENABLED;
                // getActivity() must return non-null by the time this runs, because its actions
                // are called without a check.
                this.helper.getActivity().getActions().onActionOctoPrintProfileSelector();
                return;
            }
            default: {
                Boolean flag = HomeMenuHelper.CULTS_ENABLED;
                this.helper.getActivity().getActions().onActionPlugin(FragmentPluginPrintoid.class);
                return;
            }
        }
    }
}
