package unnamed;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.home.menu.HomeMenuHelper;

/**
 * Posted by the menu drawer once it starts closing: the manual is toggled.
 */
public final class ManualDelayedRunnable implements Runnable {

    public final HomeMenuHelper menu;
    public final int action;

    public ManualDelayedRunnable(@NonNull final HomeMenuHelper menu, final int action) {
        this.menu   = menu;
        this.action = action;
    }

    @Override
    public void run() {
        menu.getActivity().getActions().onActionManual();
    }
}
