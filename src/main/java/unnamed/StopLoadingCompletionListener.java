/*
 * Ends the loading state of the screen saver's restart button when a job request completes,
 * passing the success flag to stopLoading.
 */
package unnamed;

import fr.braratec.octodroid.api.service.tool.listener.OnCompletionListener;
import fr.braratec.octodroid.fragment.FragmentScreenSaver;

public final class StopLoadingCompletionListener implements OnCompletionListener {

    public final FragmentScreenSaver fragment;

    public StopLoadingCompletionListener(final FragmentScreenSaver fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompletion(final boolean success) {
        fragment.restartButton.stopLoading(success);
    }
}
