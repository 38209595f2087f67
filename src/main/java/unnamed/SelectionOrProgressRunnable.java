/*
 * Runnable whose use of value depends on kind: kind 0 selects a position in the slicer fragment's
 * profile spinner. Any other kind sets the loader thread's progress dialog, as with the percent
 * that GcodeLoaderThread posts.
 */
package unnamed;

import fr.braratec.octodroid.fragment.FragmentSlicer;

public final /* synthetic */ class SelectionOrProgressRunnable implements Runnable {
    public final /* synthetic */ int kind;
    public final /* synthetic */ Object target;
    public final /* synthetic */ int value;

    public SelectionOrProgressRunnable(final int value, final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        final int kind = this.kind;
        final int value = this.value;
        final Object target = this.target;
        // target must match kind, or the cast throws ClassCastException.
        switch (kind) {
            case 0: {
                ((FragmentSlicer) target).profileSpinner.setSelection(value);
                return;
            }
            default: {
                ((GcodeLoaderThread) target).file.progressDialog.setProgress(value);
                return;
            }
        }
    }
}
