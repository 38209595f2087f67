package unnamed;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.home.menu.HomeMenuHelper;

/**
 * Posted by the menu drawer once it starts closing: the app's web site opens in the browser panel.
 */
public final class DiscoverInfosRunnable implements Runnable {

    public final HomeMenuHelper menu;
    public final int action;

    public DiscoverInfosRunnable(@NonNull final HomeMenuHelper menu, final int action) {
        this.menu   = menu;
        this.action = action;
    }

    @Override
    public void run() {
        menu.getActivity().getActions().onActionPrintoidWebSite(false);
    }
}
