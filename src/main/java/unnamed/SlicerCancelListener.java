/*
 * Handles cancellation of a slicer loading dialog: the dialog is always dismissed, and the
 * fragment's slicing is cancelled only when the listener was built with stopSlicing set.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.fragment.FragmentSlicer;

/**
 * Custom listener called when loading is canceled.
 */
public final class SlicerCancelListener implements DialogInterface.OnCancelListener {

    // *********************************************************************************************
    // INSTANCE MEMBERS
    // *********************************************************************************************

    public final FragmentSlicer slicer;
    /**
     * When false, cancelling the dialog only closes it and leaves slicing running on the fragment.
     */
    public final boolean        stopSlicing;

    // *********************************************************************************************
    // CONSTRUCTOR
    // *********************************************************************************************

    public SlicerCancelListener(@NonNull final FragmentSlicer slicer,
                                final boolean stopSlicing) {
        this.slicer      = slicer;
        this.stopSlicing = stopSlicing;
    }

    // *********************************************************************************************
    // INTERFACE METHODS
    // *********************************************************************************************

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCancel(@NonNull final DialogInterface dialog) {
        // Dismissal comes first, so the dialog closes even if cancelSlicing throws.
        dialog.dismiss();

        if (stopSlicing) {
            slicer.cancelSlicing();
        }
    }
}
