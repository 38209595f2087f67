/*
 * Runnable that ends the loading state of the timelapse save button with the sent flag. When sent,
 * it shows a confirmation toast. It then either disables the button at once or, when the button
 * has a handler, posts a BackNavigationRunnable to run 1.5 seconds later.
 */
package unnamed;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.fragment.FragmentTimelapse;
import fr.braratec.octodroid.ui.dialog.Toast;
import fr.braratec.octodroid.ui.view.image.animated.BorderImageView;

// Stops the button loading and notifies that the command has been sent.
public final class TimelapseRefreshTask implements Runnable {
    public final FragmentTimelapse fragment;
    public final boolean sent;

    public TimelapseRefreshTask(FragmentTimelapse fragmentTimelapse, boolean sent) {
        super();
        this.fragment = fragmentTimelapse;
        this.sent = sent;
    }

    @Override
    public final void run() {
        FragmentTimelapse fragment = this.fragment;
        fragment.saveConfigButton.stopLoading(this.sent);

        if (this.sent) {
            new Toast(fragment.getActivity()).pop(R.string.command_sent, Toast.Type.CHECK);

            BorderImageView view = fragment.saveConfigButton;
            // A null handler means the view is not attached and nothing can be posted, so the
            // button is disabled instead.
            if (view.getHandler() == null) {
                fragment.saveConfigButton.setEnabled(false);
            } else {
                fragment.saveConfigButton.getHandler().postDelayed(new BackNavigationRunnable(fragment, 3), 1500L);
            }
        }
    }
}
