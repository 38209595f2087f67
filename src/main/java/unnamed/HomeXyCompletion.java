package unnamed;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.api.service.tool.listener.OnCompletionListener;
import fr.braratec.octodroid.fragment.FragmentControl;

/**
 * End of the XY homing sent from the control screen: its home XY button stops loading with the
 * result.
 */
public final class HomeXyCompletion implements OnCompletionListener {

    public final FragmentControl fragment;
    public final int origin;

    public HomeXyCompletion(@NonNull final FragmentControl fragment, final int origin) {
        this.fragment = fragment;
        this.origin   = origin;
    }

    @Override
    public void onCompletion(boolean success) {
        fragment.homeXyButton.stopLoading(success);
    }
}
