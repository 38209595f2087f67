package unnamed;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.api.service.tool.listener.OnCompletionListener;
import fr.braratec.octodroid.fragment.FragmentControl;

/**
 * End of a move along X sent from the control screen's joystick: the fragment shows the move
 * message when it succeeded while printing (baby step).
 */
public final class JoystickLeftCompletion implements OnCompletionListener {

    public final FragmentControl fragment;
    public final boolean printing;
    public final int origin;

    public JoystickLeftCompletion(@NonNull final FragmentControl fragment, final boolean printing, final int origin) {
        this.fragment = fragment;
        this.printing = printing;
        this.origin   = origin;
    }

    @Override
    public void onCompletion(boolean success) {
        fragment.showDelayedMessage("X", success, printing);
    }
}
