/*
 * Dialog button listener that always dismisses the dialog and, only when built with startSlicing
 * true, calls cancelSlicing on the slicer fragment.
 */
package unnamed;

import android.content.DialogInterface;

import fr.braratec.octodroid.fragment.FragmentSlicer;

// Dismisses the dialog and cancels slicing when asked to.
public final class SlicerConfirmListener implements DialogInterface.OnClickListener {

    public final FragmentSlicer fragment;

    public final boolean startSlicing;

    public SlicerConfirmListener(FragmentSlicer fragmentSlicer, boolean startSlicing) {
        super();
        this.fragment = fragmentSlicer;
        this.startSlicing = startSlicing;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Dismissal comes first, so the dialog closes whichever flag is set.
        dialog.dismiss();
        if (this.startSlicing) {
            this.fragment.cancelSlicing();
        }
    }

}
