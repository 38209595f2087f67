package unnamed;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.home.menu.HomeMenuHelper;

/**
 * Posted by the menu drawer once it starts closing, picked by action:
 * 0: another profile was just selected and saved: the main screen switches to it;
 * 1: the G-code scripts panel is toggled.
 */
public final class GcodeDelayedRunnable implements Runnable {

    public final HomeMenuHelper menu;
    public final int action;

    public GcodeDelayedRunnable(@NonNull final HomeMenuHelper menu, final int action) {
        this.menu   = menu;
        this.action = action;
    }

    @Override
    public void run() {
        if (action == 0) {
            menu.getActivity().onLeavingOctoPrintProfilesSettings(true, false);
        }
        else {
            menu.getActivity().getActions().onActionGcodeScripts();
        }
    }
}
