package unnamed;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.home.menu.HomeMenuHelper;

/**
 * Posted by the menu drawer once it starts closing, picked by action:
 * 0: the current profile opens in the profile editor;
 * 1: the timelapses panel is toggled.
 */
public final class TimelapseDelayedRunnable implements Runnable {

    public final HomeMenuHelper menu;
    public final int action;

    public TimelapseDelayedRunnable(@NonNull final HomeMenuHelper menu, final int action) {
        this.menu   = menu;
        this.action = action;
    }

    @Override
    public void run() {
        if (action == 0) {
            menu.getActivity().getActions().onActionOctoPrintProfiles(false);
        }
        else {
            menu.getActivity().getActions().onActionTimelapses();
        }
    }
}
