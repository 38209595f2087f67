/*
 * Turns a swipe on the timelapse list into the same confirmDelete step the row's delete button
 * uses, but passes no button because a swipe has none.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import fr.braratec.octodroid.HomeActivity;
import fr.braratec.octodroid.api.server.octoprint.model.timelapse.TimelapseObject;
import fr.braratec.octodroid.fragment.FragmentTimelapse;
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerAdapter;
import fr.braratec.octodroid.ui.recycler.callback.SwipeToDeleteCallback;

/**
 * Swipe to the left on a timelapse: the delete question is asked (nothing is deleted before
 * "yes"); the row is redrawn meanwhile.
 */
public final class TimelapseSwipeCallback extends SwipeToDeleteCallback {

    public final FragmentTimelapse fragment;

    public TimelapseSwipeCallback(@NonNull final FragmentTimelapse fragment, @NonNull final HomeActivity activity) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        final int position = viewHolder.getAdapterPosition();
        // The cast assumes the list uses a SimpleRecyclerAdapter; any other adapter throws
        // ClassCastException here.
        final SimpleRecyclerAdapter<?, ?> adapter = (SimpleRecyclerAdapter<?, ?>) fragment.recyclerView.getAdapter();
        final Object item = adapter.getItem(position);
        // Notifying before the type check restores the swiped row even when the item is not a
        // TimelapseObject, so no row stays swiped away.
        adapter.notifyItemChanged(position);
        if (item instanceof TimelapseObject) {
            FragmentTimelapse.confirmDelete(position, (TimelapseObject) item, fragment, null);
        }
    }
}
