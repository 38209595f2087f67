/*
 * Both the rendered flag chosen by the caller and the timelapse's runtime type must agree before
 * anything happens; in every other case the tap is silently ignored.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.api.server.octoprint.model.timelapse.TimelapseObject;
import fr.braratec.octodroid.api.server.octoprint.model.timelapse.TimelapseRendered;
import fr.braratec.octodroid.fragment.FragmentTimelapse;

/**
 * Watch button of a timelapse row: a rendered timelapse is downloaded and played; one not
 * rendered yet cannot be watched.
 */
public final class WatchClickListener implements View.OnClickListener {

    public final FragmentTimelapse.TimelapseAdapter adapter;
    /**
     * Set by the creator of the row; it is checked again against the type of the timelapse before
     * playing.
     */
    public final boolean rendered;
    public final TimelapseObject timelapse;
    public final FragmentTimelapse.TimelapseAdapter.TimelapseViewHolder holder;

    public WatchClickListener(@NonNull final FragmentTimelapse.TimelapseAdapter adapter, final boolean rendered,
                              @NonNull final TimelapseObject timelapse,
                              @NonNull final FragmentTimelapse.TimelapseAdapter.TimelapseViewHolder holder) {
        this.adapter   = adapter;
        this.rendered  = rendered;
        this.timelapse = timelapse;
        this.holder    = holder;
    }

    @Override
    public void onClick(View view) {
        // The instanceof test guards the cast below, so a true flag paired with an unrendered
        // timelapse does nothing instead of throwing ClassCastException.
        if (rendered && timelapse instanceof TimelapseRendered) {
            // The fragment comes from the adapter, and the row holder's watch button is handed
            // over along with the timelapse.
            FragmentTimelapse.playTimelapse((TimelapseRendered) timelapse, adapter.fragment, holder.watchButton);
        }
    }
}
