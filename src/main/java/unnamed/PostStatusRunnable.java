package unnamed;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.fragment.FragmentStreaming;
import fr.braratec.octodroid.ui.dialog.Toast;

/**
 * A move sent from the streaming screen during a print (a baby step) went through: its axis is
 * shown in a short message.
 */
public final class PostStatusRunnable implements Runnable {

    public final int origin;
    public final FragmentStreaming fragment;
    public final String axis;

    public PostStatusRunnable(final int origin, @NonNull final FragmentStreaming fragment, @NonNull final String axis) {
        this.origin   = origin;
        this.fragment = fragment;
        this.axis     = axis;
    }

    @Override
    public void run() {
        if (fragment.isAvailable()) {
            fragment.getHomeActivity().getBigToast().pop(axis, Toast.Type.INFO);
        }
    }
}
