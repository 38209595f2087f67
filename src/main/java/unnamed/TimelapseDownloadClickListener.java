/*
 * Starts the download of a rendered timelapse when its row's download button is clicked. It logs
 * an analytics event, vibrates, shows loading on the button, and passes a listener built from the
 * fragment and the button to the async download.
 */
package unnamed;

import android.view.View;

import fr.braratec.octodroid.api.server.octoprint.model.timelapse.TimelapseObject;
import fr.braratec.octodroid.api.server.octoprint.model.timelapse.TimelapseRendered;
import fr.braratec.octodroid.api.service.octoprint.TimelapseService;
import fr.braratec.octodroid.fragment.FragmentTimelapse;
import fr.braratec.octodroid.tool.AnalyticsHelper;
import fr.braratec.octodroid.ui.view.image.animated.BorderImageView;

public final class TimelapseDownloadClickListener implements View.OnClickListener {

    public final    FragmentTimelapse.TimelapseAdapter adapterHolder;
    public final    TimelapseObject timelapse;
    public final    FragmentTimelapse.TimelapseAdapter.TimelapseViewHolder viewHolder;
    public final    boolean downloadable;


    public TimelapseDownloadClickListener(FragmentTimelapse.TimelapseAdapter adapterHolder, boolean downloadable, TimelapseObject timelapse, FragmentTimelapse.TimelapseAdapter.TimelapseViewHolder holder) {
        this.adapterHolder = adapterHolder;
        this.downloadable = downloadable;
        this.timelapse = timelapse;
        this.viewHolder = holder;
    }

    @Override
    public final void onClick(View view) {
        // Only forces a null check on the adapter before anything else runs.
        adapterHolder.getClass();

        // When the row is not downloadable the click does nothing. When it is, the timelapse must
        // be a TimelapseRendered or the cast fails.
        if (downloadable) {
            TimelapseRendered timelapse = (TimelapseRendered) this.timelapse;
            BorderImageView    viewItem = viewHolder.downloadButton;

            final FragmentTimelapse fragment = adapterHolder.fragment;

            // Another null check, this time on the adapter's fragment.
            fragment.getClass();
            AnalyticsHelper.sendAnalyticsEvent(AnalyticsHelper.Event.UI_ACTION, AnalyticsHelper.ItemCategory.BUTTON_CLICKED, "download_timelapse");
            fragment.vibration.normal();
            viewItem.startLoading();
            TimelapseService.downloadTimelapseAsync(fragment.getHomeActivity(), timelapse, new TimelapseDownloadListener(fragment, viewItem));
        }
    }
}
