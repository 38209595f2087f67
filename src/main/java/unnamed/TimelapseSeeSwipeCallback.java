/*
 * Handles a swipe on a timelapse list row by playing that timelapse. It buzzes on every swipe,
 * looks up the swiped item in the fragment's adapter and plays it only if it is already rendered;
 * any other item gives an error buzz. The row is then refreshed, so the swipe never removes it
 * from the list.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import fr.braratec.octodroid.HomeActivity;
import fr.braratec.octodroid.api.server.octoprint.model.timelapse.TimelapseObject;
import fr.braratec.octodroid.api.server.octoprint.model.timelapse.TimelapseRendered;
import fr.braratec.octodroid.fragment.FragmentTimelapse;
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerAdapter;
import fr.braratec.octodroid.ui.recycler.callback.SwipeToSeeCallback;

/**
 * Swipe callback class for timelapses.
 */
public final class TimelapseSeeSwipeCallback extends SwipeToSeeCallback {

    public final FragmentTimelapse timelapse;

    public TimelapseSeeSwipeCallback(final FragmentTimelapse timelapse,
                                   final HomeActivity homeActivity) {
        super(homeActivity);

        this.timelapse = timelapse;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        // Normal feedback is given before the item is checked, so an unrendered item gets both
        // buzzes.
        timelapse.vibration.normal();

        // Get the item to display to user.
        final int position = viewHolder.getAdapterPosition();

        // The adapter is assumed to be a SimpleRecyclerAdapter holding TimelapseObject items; any
        // other adapter type throws ClassCastException.
        SimpleRecyclerAdapter recyclerAdapter = (SimpleRecyclerAdapter) timelapse.recyclerView.getAdapter();
        TimelapseObject timelapseObject = (TimelapseObject) recyclerAdapter.getItem(position);

        if (timelapseObject instanceof TimelapseRendered) {
            FragmentTimelapse.playTimelapse((TimelapseRendered) timelapseObject, timelapse, null);

        } else {
            timelapse.vibration.error();
        }

        // Rebinding the row at the same position brings the swiped row back into view.
        recyclerAdapter.notifyItemChanged(position);
    }
}
