package unnamed;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.home.menu.HomeMenuHelper;

/**
 * Posted by the menu drawer once it starts closing: the webcam stream is toggled.
 */
public final class StreamingDelayedRunnable implements Runnable {

    public final HomeMenuHelper menu;
    public final int action;

    public StreamingDelayedRunnable(@NonNull final HomeMenuHelper menu, final int action) {
        this.menu   = menu;
        this.action = action;
    }

    @Override
    public void run() {
        menu.getActivity().getActions().onActionStreaming();
    }
}
