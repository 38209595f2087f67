package unnamed;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.api.service.tool.listener.OnCompletionListener;
import fr.braratec.octodroid.fragment.FragmentMoreTools;
import fr.braratec.octodroid.fragment.FragmentScreenSaver;
import fr.braratec.octodroid.ui.view.image.animated.BorderImageView;

/**
 * Ends the loading state of the button that sent a command, picked by action:
 * 0: target is the button itself (a custom command's icon);
 * 1: the more-tools screen's "stop motors" button;
 * 2: the screen saver's pause button.
 */
public final class CommandCallback implements OnCompletionListener {

    public final Object target;
    public final int action;

    public CommandCallback(@NonNull final Object target, final int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public void onCompletion(boolean success) {
        switch (action) {
            case 0:
                ((BorderImageView) target).stopLoading(success);
                break;
            case 1:
                ((FragmentMoreTools) target).stopMotorsButton.stopLoading(success);
                break;
            default:
                ((FragmentScreenSaver) target).pauseButton.stopLoading(success);
                break;
        }
    }
}
