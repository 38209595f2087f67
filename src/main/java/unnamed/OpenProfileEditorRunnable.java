/*
 * Deferred action that asks the home activity's actions to open the slicer profile editor. It
 * passes the stored slicer and profile details, with null as the middle argument.
 */
package unnamed;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.api.server.octoprint.model.slicer.Slicer;
import fr.braratec.octodroid.api.server.octoprint.model.slicer.SlicerProfileDetails;
import fr.braratec.octodroid.fragment.FragmentSlicer;

/**
 * "Add" of the slicer screen: the slicer profile editor opens on a new empty profile (creation).
 */
public final class OpenProfileEditorRunnable implements Runnable {

    public final FragmentSlicer fragment;
    public final Slicer slicer;
    public final SlicerProfileDetails details;

    public OpenProfileEditorRunnable(@NonNull final FragmentSlicer fragment, @NonNull final Slicer slicer, @NonNull final SlicerProfileDetails details) {
        this.fragment = fragment;
        this.slicer   = slicer;
        this.details  = details;
    }

    @Override
    public void run() {
        // A runnable can run later than it was created. If the fragment is not available by then,
        // the request is dropped, and getHomeActivity is never called.
        if (fragment.isAvailable()) {
            // All three fields are fixed at construction, so every run opens the editor with the
            // same slicer and details.
            fragment.getHomeActivity().getActions().onActionSlicerProfileEditor(slicer, null, details);
        }
    }
}
