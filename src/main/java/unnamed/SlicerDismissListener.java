package unnamed;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.fragment.FragmentSlicer;

/**
 * Dismiss of the slicer's message dialog, however it was closed: when the message closes the
 * view, the slicer is stopped.
 */
public final class SlicerDismissListener implements DialogInterface.OnDismissListener {

    public final FragmentSlicer slicer;
    public final boolean        closeView;

    public SlicerDismissListener(@NonNull final FragmentSlicer slicer, final boolean closeView) {
        this.slicer    = slicer;
        this.closeView = closeView;
    }

    @Override
    public void onDismiss(@NonNull final DialogInterface dialog) {
        if (closeView) {
            slicer.cancelSlicing();
        }
    }
}
