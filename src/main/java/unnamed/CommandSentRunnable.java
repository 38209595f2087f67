/*
 * Runnable that applies the outcome of sending G-code scripts to the fragment's UI. It always
 * stops the save button's loading state. On success it also clears the unsaved-changes flag,
 * updates the button, shows a confirmation toast and, if asked, runs the scripts action.
 */
package unnamed;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.fragment.FragmentGcodeScripts;
import fr.braratec.octodroid.ui.dialog.Toast;
import fr.braratec.octodroid.ui.view.image.animated.BorderImageView;

/**
 * This runnable updates UI when commands were sent.
 */
public final class CommandSentRunnable implements Runnable {

    public final FragmentGcodeScripts fragment;
    public final boolean success;
    public final boolean runActions;

    public CommandSentRunnable(FragmentGcodeScripts fragment, boolean success, boolean runActions) {
        this.fragment = fragment;
        this.success = success;
        this.runActions = runActions;
    }

    @Override
    public void run() {
        fragment.saveButton.stopLoading(success);
        if (success) {
            fragment.hasChanges = false;
            // With a handler, the button update is deferred by 1500 ms through
            // DelayedEnableRunnable; without one the button is disabled at once.
            if (fragment.saveButton.getHandler() != null) {
                //noinspection ConstantConditions
                fragment.saveButton.getHandler().postDelayed(new DelayedEnableRunnable(fragment, 5), 1500);
            } else {
                fragment.saveButton.setEnabled(false);
            }
            fragment.getHomeActivity().getToast().pop(R.string.command_sent, Toast.Type.CHECK);
            // runActions decides whether the home activity's scripts action runs after the toast.
            if (runActions) {
                fragment.getHomeActivity().getActions().onActionGcodeScripts();
            }
        }
    }
}
