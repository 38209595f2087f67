package unnamed;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.api.service.tool.listener.OnCompletionListener;
import fr.braratec.octodroid.fragment.FragmentStreaming;

/**
 * End of a move along Z sent from the streaming screen's joystick: the fragment shows the move
 * message when it succeeded while printing (baby step).
 */
public final class JoystickZDownCompletionListener implements OnCompletionListener {

    public final FragmentStreaming fragment;
    public final boolean printing;
    public final int origin;

    public JoystickZDownCompletionListener(@NonNull final FragmentStreaming fragment, final boolean printing, final int origin) {
        this.fragment = fragment;
        this.printing = printing;
        this.origin   = origin;
    }

    @Override
    public void onCompletion(boolean success) {
        fragment.postOnUiIfEnabled("Z", success, printing);
    }
}
