package unnamed;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.api.service.tool.listener.OnCompletionListener;
import fr.braratec.octodroid.fragment.FragmentControl;

/**
 * End of a move along X sent from the control screen's button: the button stops loading with the
 * result, then the fragment shows the move message when it succeeded while printing (baby step).
 */
public final class XRightButtonCompletion implements OnCompletionListener {

    public final FragmentControl fragment;
    public final boolean printing;

    public XRightButtonCompletion(@NonNull final FragmentControl fragment, final boolean printing) {
        this.fragment = fragment;
        this.printing = printing;
    }

    @Override
    public void onCompletion(boolean success) {
        fragment.xRightButton.stopLoading(success);
        fragment.showDelayedMessage("X", success, printing);
    }
}
