package unnamed;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.home.menu.HomeMenuHelper;

/**
 * Posted by the menu drawer once it starts closing: the 3D model search is toggled.
 */
public final class CultsDelayedRunnable implements Runnable {

    public final HomeMenuHelper menu;
    public final int action;

    public CultsDelayedRunnable(@NonNull final HomeMenuHelper menu, final int action) {
        this.menu   = menu;
        this.action = action;
    }

    @Override
    public void run() {
        menu.getActivity().getActions().onActionCultsEngine();
    }
}
