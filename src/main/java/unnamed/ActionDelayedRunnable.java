package unnamed;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.fragment.plugin.FragmentPluginPrintoid;
import fr.braratec.octodroid.home.menu.HomeMenuHelper;

/**
 * Posted by the menu drawer once it starts closing, picked by action:
 * 0: the profile selector is toggled;
 * 1: the app's own server plugin page is toggled.
 */
public final class ActionDelayedRunnable implements Runnable {

    public final HomeMenuHelper menu;
    public final int action;

    public ActionDelayedRunnable(@NonNull final HomeMenuHelper menu, final int action) {
        this.menu   = menu;
        this.action = action;
    }

    @Override
    public void run() {
        if (action == 0) {
            menu.getActivity().getActions().onActionOctoPrintProfileSelector();
        }
        else {
            menu.getActivity().getActions().onActionPlugin(FragmentPluginPrintoid.class);
        }
    }
}
