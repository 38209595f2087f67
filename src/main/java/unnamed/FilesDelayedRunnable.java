package unnamed;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.home.menu.HomeMenuHelper;

/**
 * Posted by the menu drawer once it starts closing: the files panel is toggled.
 */
public final class FilesDelayedRunnable implements Runnable {

    public final HomeMenuHelper menu;
    public final int action;

    public FilesDelayedRunnable(@NonNull final HomeMenuHelper menu, final int action) {
        this.menu   = menu;
        this.action = action;
    }

    @Override
    public void run() {
        menu.getActivity().getActions().onActionFiles();
    }
}
