package unnamed;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.api.service.tool.listener.OnCompletionListener;
import fr.braratec.octodroid.fragment.FragmentControl;

/**
 * End of a move along X sent from the control screen's button: the button stops loading with the
 * result, then the fragment shows the move message when it succeeded while printing (baby step).
 */
public final class XLeftButtonCompletion implements OnCompletionListener {

    public final FragmentControl fragment;
    public final boolean printing;
    public final int origin;

    public XLeftButtonCompletion(@NonNull final FragmentControl fragment, final boolean printing, final int origin) {
        this.fragment = fragment;
        this.printing = printing;
        this.origin   = origin;
    }

    @Override
    public void onCompletion(boolean success) {
        fragment.xLeftButton.stopLoading(success);
        fragment.showDelayedMessage("X", success, printing);
    }
}
