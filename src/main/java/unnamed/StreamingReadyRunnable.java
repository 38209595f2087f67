package unnamed;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;

import fr.braratec.octodroid.home.menu.HomeMenuHelper;
import fr.braratec.octodroid.overlay.OverlayService;

/**
 * Runs later on the main thread, picked by action:
 * 3: the menu's "commands" entry: the commands panel opens;
 * 4: an onboarding page's animation starts;
 * 5 (and any other): the overlay's stream is shown: the overlay marks its streaming active.
 */
public final class StreamingReadyRunnable implements Runnable {

    public final Object target;
    public final int action;

    public StreamingReadyRunnable(@NonNull final Object target, final int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public void run() {
        switch (action) {
            case 3:
                ((HomeMenuHelper) target).getActivity().getActions().onActionCommands();
                break;
            case 4:
                ((LottieAnimationView) target).playAnimation();
                break;
            default:
                ((OverlayService) target).streamingActive = true;
                break;
        }
    }
}
