package unnamed;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.api.service.tool.listener.OnCompletionListener;
import fr.braratec.octodroid.fragment.FragmentStreaming;

/**
 * End of a move along Y sent from the streaming screen's joystick: the fragment shows the move
 * message when it succeeded while printing (baby step).
 */
public final class JoystickYDownCompletionListener implements OnCompletionListener {

    public final FragmentStreaming fragment;
    public final boolean printing;

    public JoystickYDownCompletionListener(@NonNull final FragmentStreaming fragment, final boolean printing) {
        this.fragment = fragment;
        this.printing = printing;
    }

    @Override
    public void onCompletion(boolean success) {
        fragment.postOnUiIfEnabled("Y", success, printing);
    }
}
