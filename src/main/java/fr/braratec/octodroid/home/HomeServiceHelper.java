/*
 * Links the home activity to the shared PullProcessor singleton and to OverlayService. The
 * activityNeeds field on the processor records whether the activity wants pulling. Stopping
 * destroys the processor only when forced or when wearHandlerNeeds is false. The overlay starts
 * only when it is enabled, streaming is allowed and the license is valid, and only after the
 * draw-overlay permission request.
 */
package fr.braratec.octodroid.home;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import fr.braratec.octodroid.HomeActivity;
import fr.braratec.octodroid.Printoid;
import fr.braratec.octodroid.api.server.octoprint.model.OctoPrintStatus;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.overlay.OverlayService;
import fr.braratec.octodroid.processor.PullProcessor;
import fr.braratec.octodroid.tool.Log;
import fr.braratec.octodroid.tool.PermissionTool;

public class HomeServiceHelper extends AbstractHomeHelper implements OctoPrintStatus {

    public HomeServiceHelper(@NonNull final HomeActivity activity) {
        super(activity);
    }

    // ---------- PULL PROCESSOR ------------------------------------------------------------------

    public void startPullProcessor() {
        Log.d("HomeServiceHelper", "startPullProcessor.isRunning: " + PullProcessor.isRunning());

        PullProcessor pullProcessor = PullProcessor.getInstance();
        // The processor is started only when it is not already running, with printing reset to
        // false first; activityNeeds is set in both cases.
        if(!PullProcessor.isRunning()) {
            pullProcessor.setPrinting(false);
            pullProcessor.start();
        }
        pullProcessor.activityNeeds = true;
    }

    public void stopPullProcessor(final boolean force) {

        Log.d("HomeServiceHelper", "stopPullProcessor.isRunning: " + PullProcessor.isRunning() + ", force: " + force);

        // Without force, the processor stays alive while wearHandlerNeeds is set; activityNeeds is
        // cleared in every case.
        if(force || !PullProcessor.getInstance().wearHandlerNeeds) {
            PullProcessor.getInstance().destroy();
        }
        PullProcessor.getInstance().activityNeeds = false;
    }

    public void reduceProcessorFeatures() {
        Log.d("HomeServiceHelper", "reduceProcessorFeatures.isRunning: " + PullProcessor.isRunning());
        PullProcessor.getInstance().reduceProcessorFeatures();
    }

    public void updatePullProcessorTimer(final boolean startIfNotRunning) {
        Log.d("HomeServiceHelper", "updatePullProcessorTimer.isRunning: " + PullProcessor.isRunning() + ", startIfNotRunning: " + startIfNotRunning);

        // A running processor only has its pull timer updated; a stopped one is started only when
        // startIfNotRunning is true.
        if(PullProcessor.isRunning()) {
            PullProcessor.getInstance().updatePullTimer();
        } else if(startIfNotRunning) {
            startPullProcessor();
        }
    }

    // ---------- OVERLAY SERVICE -----------------------------------------------------------------

    public void startOverlayService() {
        if (AppConfig.isEnableOverlay() && getActivity().mAllowStreaming && Printoid.isLicenseValid()) {
            PermissionTool.askDrawOverlayPermission(getActivity(), this::startOverlayServiceIfAuthorized);
        }
    }

    /**
     * Runs as the permission-request callback and checks the permission again whatever the outcome
     * of the request. It starts the foreground service when the permission is granted, logs an
     * error otherwise, and always returns true.
     */
    private boolean startOverlayServiceIfAuthorized(boolean asked) {
        if (PermissionTool.checkDrawOverlayPermission(getActivity())) {
            ContextCompat.startForegroundService(getActivity(), new Intent(getActivity(), OverlayService.class));
        } else {
            Log.e("HomeServiceHelper", "You must allow draw overlay to display overlay service");
        }
        return true;
    }

    /**
     * Sends a stop request for OverlayService whether or not it was started.
     */
    public void stopOverlayService() {
        Intent intent = new Intent(getActivity(), OverlayService.class);
        getActivity().stopService(intent);
    }

}
