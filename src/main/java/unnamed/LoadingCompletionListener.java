package unnamed;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.api.service.tool.listener.OnCompletionListener;
import fr.braratec.octodroid.fragment.FragmentMonitor;
import fr.braratec.octodroid.fragment.FragmentSlicerEditProfile;
import fr.braratec.octodroid.fragment.OctoFragmentImpl;

/**
 * Bridges an async operation completion callback back into a fragment.
 * Either stops the loading of {@link FragmentMonitor#playButton} or, on success, posts a
 * {@link DelayedErrorResetTask} on the UI thread of a {@link FragmentSlicerEditProfile},
 * depending on the {@code kind} constructor flag.
 */
public final class LoadingCompletionListener implements OnCompletionListener {

    // *********************************************************************************************
    // INSTANCE MEMBERS
    // *********************************************************************************************

    public final int kind;
    /**
     * Cast to FragmentMonitor when kind is 0 and to FragmentSlicerEditProfile otherwise, so its
     * type must match kind.
     */
    public final OctoFragmentImpl target;

    // *********************************************************************************************
    // CONSTRUCTOR
    // *********************************************************************************************

    /**
     * @param kind Dispatch target — {@code 0} stops {@code FragmentMonitor::playButton} loading,
     *             any other value posts a task on the {@code FragmentSlicerEditProfile} UI thread.
     */
    public LoadingCompletionListener(@NonNull final OctoFragmentImpl target,
                                     final int kind) {
        this.kind   = kind;
        this.target = target;
    }

    // *********************************************************************************************
    // INTERFACE METHODS
    // *********************************************************************************************

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCompletion(final boolean success) {
        // Path 0 reports both success and failure to the button; the other path acts only on
        // success.
        switch (kind) {
            case 0:
                ((FragmentMonitor) target).playButton.stopLoading(success);
                break;
            default:
                final FragmentSlicerEditProfile f = (FragmentSlicerEditProfile) target;
                if (success) {
                    // Queued on the activity's UI thread, so it runs later rather than inside this
                    // callback; 5 is passed through to the task unchanged.
                    f.getHomeActivity().runOnUiThread(new DelayedErrorResetTask(f, 5));
                }
                break;
        }
    }
}
