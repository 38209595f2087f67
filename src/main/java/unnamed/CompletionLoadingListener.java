/*
 * Listener that ends the loading state of the monitor fragment's restart button when an operation
 * completes, handing on the success flag it receives.
 */
package unnamed;

import fr.braratec.octodroid.api.service.tool.listener.OnCompletionListener;
import fr.braratec.octodroid.fragment.FragmentMonitor;

/** Completion listener that stops loading the restart button. */
public final class CompletionLoadingListener implements OnCompletionListener {
    public final FragmentMonitor fragmentMonitor;

    public CompletionLoadingListener(FragmentMonitor monitor) {
        this.fragmentMonitor = monitor;
    }

    @Override
    public final void onCompletion(boolean success) {
        fragmentMonitor.restartButton.stopLoading(success);
    }
}
