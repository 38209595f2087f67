/*
 * Handles a click on the render button of a timelapse list row. For an unrendered item, and only
 * if the screen-lock mode allows critical commands, it logs an analytics event, vibrates, starts
 * the button's loading animation and asks the server to render the timelapse by name. Completion
 * goes to a CompletionHandler2 built from the fragment and the same button.
 */
package unnamed;

import android.view.View;

import fr.braratec.octodroid.api.server.octoprint.model.timelapse.TimelapseObject;
import fr.braratec.octodroid.api.server.octoprint.model.timelapse.TimelapseUnrendered;
import fr.braratec.octodroid.api.service.octoprint.TimelapseService;
import fr.braratec.octodroid.config.ScreenLockMode;
import fr.braratec.octodroid.fragment.FragmentTimelapse;
import fr.braratec.octodroid.tool.AnalyticsHelper;
import fr.braratec.octodroid.ui.view.image.animated.BorderImageView;

/**
 * TimelapseRenderClickListener class.
 *
 */
public final class TimelapseRenderClickListener implements View.OnClickListener {

    /**
     * Hard reference to the outer class.
     */
    public final FragmentTimelapse.TimelapseAdapter owner;

    /**
     * True if timelapse is rendered, else false.
     */
    public final boolean rendered;

    /**
     * The timelase object.
     */
    public final TimelapseObject item;

    /**
     * The view holder item.
     */
    public final FragmentTimelapse.TimelapseAdapter.TimelapseViewHolder holder;

    /**
     * Constructor.
     */
    public TimelapseRenderClickListener(FragmentTimelapse.TimelapseAdapter owner, boolean rendered,
                                 TimelapseObject item, FragmentTimelapse.TimelapseAdapter.TimelapseViewHolder holder) {

        this.owner = owner;
        this.rendered = rendered;
        this.item = item;
        this.holder = holder;
    }

    /**
     * Called on click.
     * @param v the clicked view.
     */
    @Override
    public final void onClick(View v) {

        // Clicks on rendered items do nothing. The item is cast to TimelapseUnrendered only on
        // this branch, so the rendered flag must agree with the item's real type or the cast
        // throws.
        if (!rendered) {

            final TimelapseUnrendered unrenderedItem = (TimelapseUnrendered) item;

            final BorderImageView renderButton = holder.renderButton;

            // Render the timelapse
            if (ScreenLockMode.canSendCriticalCommands(owner.fragment.getHomeActivity())) {

                AnalyticsHelper.sendAnalyticsEvent(AnalyticsHelper.Event.UI_ACTION,
                        AnalyticsHelper.ItemCategory.BUTTON_CLICKED, "render_timelapse");

                // Loading starts before the asynchronous request so the button shows progress at
                // once, and the same button is passed to the completion handler.
                owner.fragment.vibration.normal();
                renderButton.startLoading();
                TimelapseService.renderTimelapseAsync(unrenderedItem.getName(), new CompletionHandler2(owner.fragment, renderButton, 1));
            }
        }
    }
}
