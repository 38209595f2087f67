/*
 * Click handler for the delete button of one timelapse row; the fragment it hands on is read from
 * the adapter, so this class holds no fragment of its own.
 */
package unnamed;

import android.view.View;

import fr.braratec.octodroid.api.server.octoprint.model.timelapse.TimelapseObject;
import fr.braratec.octodroid.fragment.FragmentTimelapse;

/**
 * Deletion is delegated to FragmentTimelapse.confirmDelete. This listener only forwards the
 * position, item and delete button it received at construction.
 */
public final class TimelapseDeleteClickListener implements View.OnClickListener {

    public final FragmentTimelapse.TimelapseAdapter adapter;
    public final TimelapseObject timelapse;
    /**
     * Fixed at construction and never refreshed, even if rows move before the click.
     */
    public final int position;
    public final FragmentTimelapse.TimelapseAdapter.TimelapseViewHolder holder;

    public TimelapseDeleteClickListener(FragmentTimelapse.TimelapseAdapter adapter, int position, TimelapseObject timelapse, FragmentTimelapse.TimelapseAdapter.TimelapseViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.timelapse = timelapse;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The adapter's fragment and the holder's button are read when the click happens, not when
        // the listener was built.
        FragmentTimelapse.confirmDelete(this.position, this.timelapse, this.adapter.fragment, this.holder.deleteButton);
    }
}
