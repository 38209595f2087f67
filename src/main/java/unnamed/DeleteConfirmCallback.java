/*
 * One instance serves as both the dialog's listener and the completion listener of the server
 * delete, so the position, timelapse, fragment and optional button travel from the answer to the
 * result. onDialogAction starts TimelapseService.deleteTimelapseAsync with this object, and its
 * onCompletion later stops the loading and updates the fragment's list.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

import fr.braratec.octodroid.api.server.octoprint.model.timelapse.TimelapseObject;
import fr.braratec.octodroid.api.service.octoprint.TimelapseService;
import fr.braratec.octodroid.api.service.tool.listener.OnCompletionListener;
import fr.braratec.octodroid.fragment.FragmentTimelapse;
import fr.braratec.octodroid.ui.dialog.fragment.DialogFragment;
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerAdapter;
import fr.braratec.octodroid.ui.view.image.animated.BorderImageView;

/**
 * Answer to "delete this timelapse?": only "yes" deletes it on the server (the button, if any,
 * loads until the answer) and, once deleted, it leaves the list. Any other answer deletes nothing
 * and a row swiped away comes back.
 */
public final class DeleteConfirmCallback implements DialogFragment.DialogListener, OnCompletionListener {

    public final int position;
    public final transient TimelapseObject timelapse;
    /**
     * Java serialization skips transient fields, so a deserialized copy would hold null here,
     * which is the case onDialogAction returns early on.
     */
    public final transient FragmentTimelapse fragment;
    @Nullable
    public final transient BorderImageView view;

    public DeleteConfirmCallback(final int position, @NonNull final TimelapseObject timelapse, @NonNull final FragmentTimelapse fragment,
                                 @Nullable final BorderImageView view) {
        this.position  = position;
        this.timelapse = timelapse;
        this.fragment  = fragment;
        this.view      = view;
    }

    @Override
    public void onDialogAction(@NonNull DialogInterface dialog, @NonNull DialogFragment.DialogAction action) {
        if (fragment == null) {
            return;
        }
        // A negative, dismissed or other non-positive answer rebinds the row at position and
        // brings back a swiped row; an absent adapter is skipped.
        if (action != DialogFragment.DialogAction.POSITIVE) {
            final SimpleRecyclerAdapter<?, ?> adapter = (SimpleRecyclerAdapter<?, ?>) fragment.recyclerView.getAdapter();
            if (adapter != null) {
                adapter.notifyItemChanged(position);
            }
            return;
        }

        if (view != null) {
            view.startLoading();
        }
        TimelapseService.deleteTimelapseAsync(timelapse.getName(), this);
    }

    @Override
    public void onCompletion(boolean success) {
        if (view != null) {
            view.stopLoading(success);
        }
        // On success, a copy of the list loses the first element equal to the timelapse and
        // replaces the fragment's list; a failure or a null list leaves it untouched.
        if (success && fragment.timelapses != null) {
            final ArrayList<TimelapseObject> remaining = new ArrayList<>(fragment.timelapses);
            remaining.remove(timelapse);
            fragment.setTimelapses(remaining);
        }
    }
}
