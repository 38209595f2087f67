package unnamed;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.api.service.tool.listener.OnCompletionListener;
import fr.braratec.octodroid.fragment.FragmentControl;

/**
 * End of a move along Z sent from the control screen's joystick: the fragment shows the move
 * message when it succeeded while printing (baby step).
 */
public final class JoystickZUpCompletion implements OnCompletionListener {

    public final FragmentControl fragment;
    public final boolean printing;

    public JoystickZUpCompletion(@NonNull final FragmentControl fragment, final boolean printing) {
        this.fragment = fragment;
        this.printing = printing;
    }

    @Override
    public void onCompletion(boolean success) {
        fragment.showDelayedMessage("Z", success, printing);
    }
}
