package unnamed;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.fragment.FragmentControl;

/**
 * "More tools" button of the control screen: the printer tools panel is toggled.
 */
public final class MoreToolsRunnable implements Runnable {

    public final FragmentControl fragment;
    public final int origin;

    public MoreToolsRunnable(@NonNull final FragmentControl fragment, final int origin) {
        this.fragment = fragment;
        this.origin   = origin;
    }

    @Override
    public void run() {
        if (fragment.getHomeActivity() != null) {
            fragment.getHomeActivity().getActions().onActionPrinterTools();
        }
    }
}
