package unnamed;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.home.menu.HomeMenuHelper;

/**
 * Posted by the menu drawer once it starts closing, picked by action:
 * 0: the profile editor opens on a new blank profile;
 * 1: the plugins panel is toggled.
 */
public final class PluginsDelayedRunnable implements Runnable {

    public final HomeMenuHelper menu;
    public final int action;

    public PluginsDelayedRunnable(@NonNull final HomeMenuHelper menu, final int action) {
        this.menu   = menu;
        this.action = action;
    }

    @Override
    public void run() {
        if (action == 0) {
            menu.getActivity().getActions().onActionOctoPrintProfiles(true);
        }
        else {
            menu.getActivity().getActions().onActionPlugins();
        }
    }
}
