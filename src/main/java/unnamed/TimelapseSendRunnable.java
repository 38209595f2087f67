/*
 * Finishes a timelapse send on the fragment. The image animation, when an image was given, is
 * stopped with the result in both cases. On success an info toast is shown and the row at the
 * stored position is removed from the fragment's recycler adapter, which must be a
 * SimpleRecyclerAdapter for the cast to succeed.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.fragment.FragmentTimelapse;
import fr.braratec.octodroid.ui.dialog.Toast;
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerAdapter;
import fr.braratec.octodroid.ui.view.image.animated.BorderImageView;

public final class TimelapseSendRunnable implements Runnable {

    // *********************************************************************************************
    // INSTANCE MEMBERS
    // *********************************************************************************************

    /** The {@link FragmentTimelapse} to call. */
    public final FragmentTimelapse timelapse;

    /** The {@link BorderImageView} to stop animation on. */
    public final BorderImageView image;

    /** The completion result */
    public final boolean success;

    /** The position to remove in the list */
    public final int position;

    // *********************************************************************************************
    // CONSTRUCTOR
    // *********************************************************************************************

    /**
     * Constructor.
     */
    public TimelapseSendRunnable(int position,
                                 @NonNull final FragmentTimelapse timelapse,
                                 @Nullable final BorderImageView image,
                                 final boolean success) {
        this.timelapse = timelapse;
        this.image     = image;
        this.success   = success;
        // The position is fixed at construction, so it must still point at the sent item when run
        // executes; if rows moved in between, a different row is removed.
        this.position  = position;
    }

    // *********************************************************************************************
    // RUNNABLE IMPLEMENTATION
    // *********************************************************************************************

    /**
     * {@inheritDoc}
     */
    @Override
    public void run() {
        if (image != null) {
            image.stopLoading(success);
        }

        // A failed send keeps the row and shows no toast; only the image reflects the failure.
        if (success) {
            timelapse.toast.pop(R.string.command_sent, Toast.Type.INFO);

            ((SimpleRecyclerAdapter) timelapse.recyclerView.getAdapter()).remove(position);
        }
    }
}
