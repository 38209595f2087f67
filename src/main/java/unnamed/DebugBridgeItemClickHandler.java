/*
 * Turns a click on a debug bridge entry into one asynchronous service request. The handler
 * vibrates, starts the clicked row's reload animation and resolves the entry's label text. It then
 * picks the request by matching the enum constant. Each request gets a callback built from the
 * same fragment, reload view and label, so the result can be reported against the row that was
 * clicked. The handler keeps no state beyond the fragment it was built with.
 */
package unnamed;

import fr.braratec.octodroid.api.service.octoprint.ConnectionService;
import fr.braratec.octodroid.api.service.octoprint.FileService;
import fr.braratec.octodroid.api.service.octoprint.JobService;
import fr.braratec.octodroid.api.service.octoprint.LoginService;
import fr.braratec.octodroid.api.service.octoprint.PrinterHistoryService;
import fr.braratec.octodroid.api.service.octoprint.PrinterProfileService;
import fr.braratec.octodroid.api.service.octoprint.PrinterService;
import fr.braratec.octodroid.api.service.octoprint.ServerSettingsService;
import fr.braratec.octodroid.api.service.octoprint.SlicerService;
import fr.braratec.octodroid.api.service.octoprint.SystemCommandService;
import fr.braratec.octodroid.api.service.octoprint.TimelapseService;
import fr.braratec.octodroid.api.service.octoprint.VersionService;
import fr.braratec.octodroid.fragment.FragmentDebugBridge;
import fr.braratec.octodroid.fragment.adapter.debugbridge.listener.OnDebugItemClickListener;
import fr.braratec.octodroid.fragment.adapter.debugbridge.model.DebugApiItem;
import fr.braratec.octodroid.ui.view.image.animated.BorderImageView;

public final class DebugBridgeItemClickHandler implements OnDebugItemClickListener {

    /**
     * Owning fragment, which supplies vibration and string lookup and is handed to every callback.
     */
    public final FragmentDebugBridge fragment;

    public DebugBridgeItemClickHandler(FragmentDebugBridge fragmentDebugBridge) {
        this.fragment     = fragmentDebugBridge;
    }

    @Override
    public void onDebugItemClicked(DebugApiItem item, BorderImageView reloadView) {

        this.fragment.vibration.normal();
        // Loading starts before the request is sent, so the row shows activity for the whole round
        // trip, even when the reply is fast.
        reloadView.startLoading();

        // The label is resolved once here and passed to the callback, so results are tagged with
        // the same text the row displays.
        String name = this.fragment.getString(item.getLabelRes());

        // Each case returns right after issuing its request; an item with no matching case sends
        // nothing.
        switch ( item ) {

            case CONNECTION:
                ConnectionService.getConnectionAsync(new BoundCallback(this.fragment, reloadView, name));
                return;

            case LOGIN:
                // False is passed as loginAsync's first argument. LOGIN, JOB, TOOLS_HISTORIC,
                // SYSTEM_COMMANDS, TIMELAPSES and VERSION all share the FetchCallback type.
                LoginService.loginAsync(false, new FetchCallback(this.fragment, reloadView, name));
                return;

            case SETTINGS:
                ServerSettingsService.getServerSettingsAsync(new TuyaSmartplugListener(this.fragment, reloadView, name));
                return;

            case FILES:
                FileService.getFilesAsync(new DebugBridgeCallback(this.fragment, reloadView, name));
                return;

            case JOB:
                JobService.getJobAsync(new FetchCallback(this.fragment, reloadView, name));
                return;

            case PRINTER_PROFILES:
                PrinterProfileService.getPrinterProfilesAsync(new FetchCallback2(this.fragment, reloadView, name));
                return;

            case PRINTER_STATE:
                // This is the only callback here that takes an extra int, 2, placed between the
                // fragment and the reload view.
                PrinterService.getPrinterStateAsync(new SlicerProfileCallback(this.fragment, 2, reloadView, name));
                return;

            case TOOLS_HISTORIC:
                PrinterHistoryService.getTemperatureHistoricAsync(25, new FetchCallback(this.fragment, reloadView, name));
                return;

            case SLICER:
                SlicerService.getSlicersAsync(new WemoResultListener(this.fragment, reloadView, name));
                return;

            case SYSTEM_COMMANDS:
                SystemCommandService.getSystemCommandsAsync(new FetchCallback(this.fragment, reloadView, name));
                return;

            case TIMELAPSES:
                TimelapseService.getTimelapsesAsync(new FetchCallback(this.fragment, reloadView, name));
                return;

            case VERSION:
                VersionService.getVersionsAsync(new FetchCallback(this.fragment, reloadView, name));
                return;
        }

    }
}
