/*
 * Receives event-bus events about the print server, its plugins, slicing, network changes and user
 * idle time, and turns them into updates on the home activity's fragments, title bar, panels,
 * quick-action buttons, dialogs and snackbars. Most handlers run on the main thread and simply
 * pass an event's payload to the views that show it, sometimes filling gaps from the global job
 * cache. The printer-state handler is the central one. It decides whether history must be fetched,
 * enables quick actions per state, and stores the new state on the activity last, so the next
 * event sees it as the previous state. The Octolapse handler keeps line and time counters across
 * events to drive one shared progress dialog, and no handler receives anything outside a
 * register()/unregister() pair.
 */
package fr.braratec.octodroid.home;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.braratec.octodroid.HomeActivity;
import fr.braratec.octodroid.Printoid;
import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.executor.CommandExecutor;
import fr.braratec.octodroid.api.plugin.octolapse.model.preprocessing.OctolapsePreProcessing;
import fr.braratec.octodroid.api.server.octoprint.model.printer.profile.Profile;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.config.ScreenLockMode;
import fr.braratec.octodroid.config.ServerConfig;
import fr.braratec.octodroid.event.home.InteractionTimeoutEvent;
import fr.braratec.octodroid.event.home.ToastEvent;
import fr.braratec.octodroid.event.octoprint.FileListEvent;
import fr.braratec.octodroid.event.octoprint.FilePositionEvent;
import fr.braratec.octodroid.event.octoprint.OctoEverywhereGadgetStatusEvent;
import fr.braratec.octodroid.event.octoprint.OctoPrintSettingsEvent;
import fr.braratec.octodroid.event.octoprint.PrintFileEvent;
import fr.braratec.octodroid.event.octoprint.PrintProgressEvent;
import fr.braratec.octodroid.event.octoprint.PrintTimeEvent;
import fr.braratec.octodroid.event.octoprint.PrinterProfileListEvent;
import fr.braratec.octodroid.event.octoprint.PrinterStateEvent;
import fr.braratec.octodroid.event.octoprint.RemainingTimeEvent;
import fr.braratec.octodroid.event.octoprint.SlicerListEvent;
import fr.braratec.octodroid.event.octoprint.SystemCommandListEvent;
import fr.braratec.octodroid.event.octoprint.TemperatureEvent;
import fr.braratec.octodroid.event.octoprint.TemperatureOffsetEvent;
import fr.braratec.octodroid.event.octoprint.TimelapseListEvent;
import fr.braratec.octodroid.event.socket.FanSpeedEvent;
import fr.braratec.octodroid.event.socket.NavBarTempPluginEvent;
import fr.braratec.octodroid.event.socket.OctolapsePluginPreprocessingEvent;
import fr.braratec.octodroid.event.socket.PSUControlPluginEvent;
import fr.braratec.octodroid.event.socket.SlicingDoneEvent;
import fr.braratec.octodroid.event.socket.SlicingErrorEvent;
import fr.braratec.octodroid.event.socket.SlicingProgressEvent;
import fr.braratec.octodroid.event.socket.SlicingStartedEvent;
import fr.braratec.octodroid.event.socket.TPLinkPluginEvent;
import fr.braratec.octodroid.event.socket.TasmotaPluginEvent;
import fr.braratec.octodroid.event.socket.TerminalLogEvent;
import fr.braratec.octodroid.event.socket.TerminalMessageEvent;
import fr.braratec.octodroid.event.socket.TuyaPluginEvent;
import fr.braratec.octodroid.event.socket.ZEvent;
import fr.braratec.octodroid.event.software.NetworkConnectivityChangedEvent;
import fr.braratec.octodroid.event.software.OctoPrintUpdateEvent;
import fr.braratec.octodroid.event.software.PrintCompletedEvent;
import fr.braratec.octodroid.tool.Log;
import fr.braratec.octodroid.tool.PermissionTool;
import fr.braratec.octodroid.tool.TimeTool;
import fr.braratec.octodroid.ui.ThemeManager;
import fr.braratec.octodroid.ui.dialog.DeterminateProgressDialog;
import fr.braratec.octodroid.ui.dialog.Snackbar;
import fr.braratec.octodroid.ui.dialog.Toast;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityUiRunnable;
import unnamed.FileListCommand;
import unnamed.OverlayPermissionCallback;
import unnamed.PreprocessingDoneRunnable;

/**
 * Helper who processes OctoPrint events and returned server responses to update the UI accordingly.
 */
public class HomeEventHelper extends AbstractHomeHelper {

    /**
     * Octolapse preprocessing dialog, created on the first preprocessing event and reused for
     * every later one. It is public, and this class only assigns it when it is null, so it is
     * never replaced here while it is set.
     */
    @Nullable public DeterminateProgressDialog progressDialog = null;

    // Cache
    public long   linesProcessed = 0;
    /**
     * Last line count and elapsed seconds from an Octolapse Update event. They are kept across
     * events because the completion branch shows secondsElapsed as the total time, and the Start
     * branch does not reset them. Until the first Update of a new run arrives, both still hold the
     * previous run's values.
     */
    public double secondsElapsed = 0;

    /*
     * Constructor.
     */
    public HomeEventHelper(@NonNull final HomeActivity activity) {
        // Only stores the activity through the base class; no event reaches this helper until
        // register() is called.
        super(activity);
    }

    // ================================================================================
    // LISTENERs
    // ================================================================================

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileListEvent(@NonNull final FileListEvent event) {
        // The command receives this helper and the event. The file list itself is pushed to the
        // files tab on the next line, straight from the event.
        CommandExecutor.execute(new FileListCommand(7, this, event));

        // Update UI.
        getActivity().getFragments().getFiles().setFiles(event.files, event.fromEvent);
        // The monitor and the screensaver show the file name of the cached current job, not a name
        // from the event. As a result, each file-list refresh also re-syncs them with the job
        // cache.
        getActivity().getFragments().getMonitor().setPrintInformationFile(Printoid.getCache().getJob().getJob().getFile().getName());
        getActivity().getFragments().getScreenSaver().setPrintInformationFile(Printoid.getCache().getJob().getJob().getFile().getName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilePositionEvent(@NonNull final FilePositionEvent event) {
        // The event carries only position and size, so the remaining time comes from the cached
        // job progress, falling back to 0 when the server gave none. For example, a cached
        // printTimeLeft of 3600.0 becomes 3600, and a null one becomes 0.
        final long remainingTime = (Printoid.getCache().getJob().getProgress().getPrintTimeLeft() != null ? Printoid.getCache().getJob().getProgress()
            .getPrintTimeLeft().longValue() : 0);

        // The visualizer also needs the remaining time, while the position fragment only uses
        // position and size.
        getActivity().getFragments().getRealTimeVisualizer().setPrintInformationPosition(event.filePos, event.fileSize, remainingTime);
        getActivity().getFragments().positionFragment.setPrintInformationPosition(event.filePos, event.fileSize);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkConnectivityChangedEvent(@NonNull final NetworkConnectivityChangedEvent event) {
        Log.i("HomeEventHelper", "onNetworkConnectivityChangedEvent: " + event.flag);
        // Losing connectivity only pops a warning toast and changes no state. Every other flag
        // triggers a reconnect attempt to the server.
        if (event.flag == NetworkConnectivityChangedEvent.Flag.NO_CONNECTIVITY) {
            getActivity().getToast().pop(R.string.alert_network_unavailable_message, Toast.Type.WARNING);
        }
        else {
            getActivity().getServerConnector().connectOctoPrint(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOctoEverywhereGadgetStatusEvent(@NonNull final OctoEverywhereGadgetStatusEvent event) {
        getActivity().getFragments().getMonitor().setOctoEverywhereGadgetStatus(event.status);
        getActivity().getFragments().getScreenSaver().setOctoEverywhereGadgetStatus(event.status);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOctoPrintUpdateEvent(@NonNull final OctoPrintUpdateEvent event) {
        Log.i("HomeEventHelper", "onOctoPrintUpdateAvailable: version=" + event.version + ", candidate=" + event.candidate);
        // When the user has turned new-version alerts off, the event is logged and then dropped
        // before any UI is touched.
        if (!AppConfig.isEnableAlertNewVersion()) return;

        // The snackbar is built once and kept on the activity. Repeated update events reuse it and
        // only replace its text, action and tag, so at most one of these snackbars exists at a
        // time.
        if (getActivity().mOctoPrintSnackbar == null) {

            getActivity().mOctoPrintSnackbar = new Snackbar(getActivity().findViewById(R.id.coordinator), getActivity(), 1);
        }
        // The message picks the release-candidate or the stable wording from the event's flag, and
        // both wordings take the version as their format argument.
        getActivity().mOctoPrintSnackbar.setText(getActivity()
            .getString((event.candidate ? R.string.new_octoprint_release_candidate : R.string.new_octoprint_version), event.version));
        getActivity().mOctoPrintSnackbar.setAction(R.string.show);
        // The release link rides along as the snackbar's tag rather than being stored in this
        // helper.
        getActivity().mOctoPrintSnackbar.setTag(event.link);

        getActivity().mOctoPrintSnackbar.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOctolapsePluginPreProcessingEvent(@NonNull final OctolapsePluginPreprocessingEvent event) {
        Log.i("HomeEventHelper", "onOctolapsePluginPreProcessingEvent: " + event);
        // These defaults serve the Start case: dashes for times not yet known, zero progress, and
        // the last cached line count (which Start then overrides with 0).
        String remainingTime = "-";
        String expectedTime  = "-";

        int     progress   = 0;
        long    lines      = linesProcessed;
        boolean isFinished = false;
        String  jobId      = "";

        // There are three cases. Start shows zero lines and zero elapsed time. Update refreshes
        // the cached counters and every displayed field. Any other kind of event is treated as
        // completion.
        if (event.preProcessing instanceof OctolapsePreProcessing.Start) {
            expectedTime = TimeTool.timeToHumanRead(0.0);
            lines        = 0;
        }
        else if (event.preProcessing instanceof OctolapsePreProcessing.Update) {
            final OctolapsePreProcessing.Update update = ((OctolapsePreProcessing.Update) event.preProcessing);

            linesProcessed = update.getLinesProcessed();
            secondsElapsed = update.getSecondsElapsed();
            // The percentage is rounded to the nearest integer, so 99.5 becomes 100. That is
            // enough to trigger the done handling below even though the run has not reported
            // completion yet.
            progress       = (int) Math.round(update.getProgressPercent());
            lines          = linesProcessed;
            remainingTime  = TimeTool.timeToHumanRead(update.getSecondsToComplete());
            expectedTime   = TimeTool.timeToHumanRead(secondsElapsed);
            // Only Update events set a job id. In the Start and completion branches it keeps its
            // initial value.
            jobId          = update.getJobGuid();
        }
        else {
            // Completion forces 100% and shows the last cached elapsed seconds as the total time,
            // because this branch reads no timing from the event. Remaining time is shown as zero.
            progress     = 100;
            expectedTime = TimeTool.timeToHumanRead(secondsElapsed);
            remainingTime = TimeTool.timeToHumanRead(0.0);
            isFinished    = true;
        }

        // The first event creates and shows the dialog, and later events only rewrite its message
        // and bar. The message format takes remaining time, elapsed time and line count, in that
        // order.
        if (progressDialog == null) {
            progressDialog = DeterminateProgressDialog.show(
                getActivity(),
                getActivity().getString(R.string.plugin_octolapse_preprocessing_title),
                getActivity().getString(R.string.plugin_octolapse_preprocessing_message, remainingTime, expectedTime, lines),
                progress, null);
        }
        else {
            progressDialog.setMessage(getActivity().getString(R.string.plugin_octolapse_preprocessing_message, remainingTime, expectedTime,
                lines));
            progressDialog.setProgress(progress);
        }
        // Special behavior when finished.
        if (progress >= 100) {
            // Reaching 100% posts the done runnable with the job id on the main looper. It runs at
            // once for a real completion, or after 2000 ms when an Update merely rounded up to
            // 100, so the full bar stays visible briefly. Each such Update posts its own runnable.
            new Handler(Looper.getMainLooper())
                .postDelayed(new PreprocessingDoneRunnable(5, this, jobId),
                    isFinished ? 0 : 2000);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPrintCompletedEvent(@NonNull final PrintCompletedEvent event) {
        // A finished print only zeroes the progress shown on the monitor and the screensaver. The
        // streaming tab and the title bar keep their last value.
        getActivity().getFragments().getMonitor().setPrintGcodeProgress(0);
        getActivity().getFragments().getScreenSaver().setPrintGcodeProgress(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPrintFileEvent(@NonNull final PrintFileEvent event) {
        getActivity().getFragments().getMonitor().setPrintInformationFile(event.filename);
        getActivity().getFragments().getScreenSaver().setPrintInformationFile(event.filename);
        // The files tab gets the same name with a true flag, while the monitor, screensaver and
        // title bar take only the name.
        getActivity().getFragments().getFiles().setPrintInformationFile(event.filename, true);
        getActivity().getTitleBar().setPrintInformationFile(event.filename);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPrintProgressEvent(@NonNull final PrintProgressEvent event) {
        // The same gcode progress value goes to four views: monitor, screensaver, streaming tab
        // and title bar.
        getActivity().getFragments().getMonitor().setPrintGcodeProgress(event.gcodeProgress);
        getActivity().getFragments().getScreenSaver().setPrintGcodeProgress(event.gcodeProgress);
        getActivity().getFragments().getStreaming().setPrintProgress(event.gcodeProgress);
        getActivity().getTitleBar().setPrintGcodeProgress(event.gcodeProgress);
    }

    /**
     * This subscriber has no thread mode, so it runs on the thread that posted the event, which is
     * why the closing UI refresh goes through runOnUiThread. The profile is read from the cache,
     * not from the event.
     */
    @SuppressWarnings("unused")
    @Subscribe
    public void onPrinterProfileListEvent(@NonNull final PrinterProfileListEvent event) {
        final Profile selectedProfile = Printoid.getCache().getPrinterProfiles().getCurrentProfile();

        Log.i("HomeEventHelper", "onPrinterProfileListEvent.selectedProfile: " + selectedProfile);
        // A profile's capabilities are copied into the server config only when auto-configuration
        // is on and a current profile exists. forceChanged marks the config as changed before it
        // is saved with the activity as context.
        if (selectedProfile != null && ServerConfig.isEnableAutoConfig()) {
            Log.i("HomeEventHelper", "onPrinterProfileListEvent.save profile with: " + selectedProfile);

            // Save the used configuration.
            ServerConfig.setEnableHotBed(selectedProfile.getHeatedBed());
            ServerConfig.setEnableChamber(selectedProfile.getHeatedChamber());
            ServerConfig.setEnableSharedNozzle(selectedProfile.getExtruder().getSharedNozzle());
            ServerConfig.setExtrudersCount(selectedProfile.getExtruder().getCount());
            ServerConfig.forceChanged(true);
            ServerConfig.save(getActivity());
        }

        getActivity().runOnUiThread(new ActivityUiRunnable(getActivity(), 1));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPrinterStateEvent(@NonNull final PrinterStateEvent event) {
        Log.d("HomeEventHelper", "onPrinterStateEvent: " + event.state + " (previous: " + getActivity().mPrinterState + ")");
        // A null or empty state is ignored entirely, so the stored previous state and all views
        // keep their values.
        if (TextUtils.isEmpty(event.state)) return;

        // Force or not historic for first process.
        boolean historicRequired = false;
        // Without a forced request, history is required only on a move into Printing, Paused or
        // Operational from a known Disconnected or Closed state. For example, Closed to
        // Operational gives true, while Operational to Printing, or any first state with no
        // previous one, gives false.
        if (!getActivity().mForceRetrieveHistoric) {
            switch (event.state) {
                case "Printing":
                case "Paused":
                case "Operational":
                    historicRequired = !TextUtils.isEmpty(getActivity().mPrinterState)
                        && (TextUtils.equals(getActivity().mPrinterState, "Disconnected")
                        || TextUtils.equals(getActivity().mPrinterState, "Closed"));
                    break;
            }
        }
        else {
            historicRequired = true;
            // A forced request always requires history and is consumed here, so only the first
            // non-empty state after it sees it. The result is stored inverted as
            // mHasRetrieveHistoric, and the fetch near the end runs only while that flag is false.
            getActivity().mForceRetrieveHistoric = false;
        }

        // Update helpers.
        getActivity().mHasRetrieveHistoric = !historicRequired;

        // ---------------------------------------------------------------------------
        // Propagate to commons tabs.
        // ---------------------------------------------------------------------------
        getActivity().getFragments().getStreaming().setPrinterState(event.state);
        // Every tab gets the raw state string before the quick-action switch below runs.
        getActivity().getFragments().getMonitor().setPrinterState(event.state);
        getActivity().getFragments().getControl().setPrinterState(event.state);
        getActivity().getFragments().getFiles().setPrinterState(event.state);
        getActivity().getFragments().getCommands().setPrinterState(event.state);
        getActivity().getFragments().getSlicer().setPrinterState(event.state);
        getActivity().getFragments().getSlicerEditProfile().setPrinterState(event.state);
        getActivity().getFragments().profilesFragment.setPrinterState(event.state);
        getActivity().getFragments().webAppFragment.setPrinterState(event.state);
        getActivity().getFragments().getTemperature().setPrinterState(event.state);
        getActivity().getFragments().getTimelapse().setPrinterState(event.state);
        getActivity().getFragments().pluginsFragment.setPrinterState(event.state);
        getActivity().getFragments().octolapseFragment.setPrinterState(event.state);
        getActivity().getFragments().psuControlFragment.setPrinterState(event.state);
        getActivity().getFragments().tpLinkFragment.setPrinterState(event.state);
        getActivity().getFragments().tasmotaFragment.setPrinterState(event.state);

        // Ask for the overlay permission when streaming should start automatically.
        final HomeServiceHelper services = getActivity().getServices();
        // The overlay permission is requested only when autostart is on, a print is running or
        // paused, streaming is allowed and the license check passes. The callback receives the
        // service helper.
        if (AppConfig.isEnableAutostartOverlay() && ("Printing".equals(event.state) || "Paused".equals(event.state))
            && services.getActivity().mAllowStreaming && Printoid.isLicenseValid()) {
            PermissionTool.askDrawOverlayPermission(services.getActivity(), new OverlayPermissionCallback(services));
        }

        // ---------------------------------------------------------------------------
        // Propagate to other parts.
        // ---------------------------------------------------------------------------
        getActivity().getActions().adjustMenu(event.state);
        // The menu, title bar, right panel, printer connector and (when present) the screensaver
        // all receive the same state string.
        getActivity().getTitleBar().setPrinterState(event.state);
        getActivity().getRightPanel().setPrinterState(event.state);
        getActivity().getPrinterConnector().setPrinterState(event.state);
        if (getActivity().getFragments().getScreenSaver() != null) {
            getActivity().getFragments().getScreenSaver().setPrinterState(event.state);
        }

        // ---------------------------------------------------------------------------

        // Adjust main UI.
        boolean retrieveHistoric = false;
        // Sets which quick-action buttons are enabled and whether the connect icon shows connected
        // or disconnected. The match is exact on the string. Only Printing, Paused and Operational
        // set retrieveHistoric, and any state not named here falls through to default.
        switch (event.state) {
            case "Connecting":
                // Clean some elements in Monitoring
                getActivity().getFragments().getMonitor().clearInformations();
                getActivity().getFragments().getScreenSaver().clearInformations();

                // Connecting enables every quick action except connect, which stays disabled with
                // the disconnected icon while the attempt is under way.
                getActivity().mIvQAStreaming.setEnabled(true);
                getActivity().mIvQACommands.setEnabled(true);
                getActivity().mIvQAPlugins.setEnabled(true);
                getActivity().mIvQAFiles.setEnabled(true);
                getActivity().mIvQAProfiles.setEnabled(true);
                getActivity().mIvQATimelapses.setEnabled(true);
                getActivity().mIvQAWebApp.setEnabled(true);
                getActivity().mIvQAConnect.setEnabled(false);
                getActivity()
                    .mIvQAConnect.setImageDrawable(ThemeManager.getIconSelector(getActivity(), AppConfig.getThemeIndex(), R.drawable.ic_disconnected, true, false));
                break;
            // Printing and Paused are handled the same way. Connect is disabled but shows the
            // connected icon, and history is requested.
            case "Printing":
            case "Paused":
                getActivity().mIvQAStreaming.setEnabled(true);
                getActivity().mIvQACommands.setEnabled(true);
                getActivity().mIvQAPlugins.setEnabled(true);
                getActivity().mIvQAFiles.setEnabled(true);
                getActivity().mIvQAProfiles.setEnabled(true);
                getActivity().mIvQATimelapses.setEnabled(true);
                getActivity().mIvQAWebApp.setEnabled(true);
                getActivity().mIvQAConnect.setEnabled(false);
                getActivity()
                    .mIvQAConnect.setImageDrawable(ThemeManager.getIconSelector(getActivity(), AppConfig.getThemeIndex(), R.drawable.ic_connected, true, false));
                retrieveHistoric = true;
                break;
            // Operational is the only connected state with the connect button enabled that also
            // requests history.
            case "Operational":
                getActivity().mIvQAStreaming.setEnabled(true);
                getActivity().mIvQACommands.setEnabled(true);
                getActivity().mIvQAPlugins.setEnabled(true);
                getActivity().mIvQAFiles.setEnabled(true);
                getActivity().mIvQAProfiles.setEnabled(true);
                getActivity().mIvQATimelapses.setEnabled(true);
                getActivity().mIvQAWebApp.setEnabled(true);
                getActivity().mIvQAConnect.setEnabled(true);
                getActivity()
                    .mIvQAConnect.setImageDrawable(ThemeManager.getIconSelector(getActivity(), AppConfig.getThemeIndex(), R.drawable.ic_connected, true, false));
                retrieveHistoric = true;
                break;
            // Sending a file to SD keeps every button enabled but does not request history.
            case "Sending file to SD":
                getActivity().mIvQAStreaming.setEnabled(true);
                getActivity().mIvQACommands.setEnabled(true);
                getActivity().mIvQAPlugins.setEnabled(true);
                getActivity().mIvQAFiles.setEnabled(true);
                getActivity().mIvQAProfiles.setEnabled(true);
                getActivity().mIvQATimelapses.setEnabled(true);
                getActivity().mIvQAWebApp.setEnabled(true);
                getActivity().mIvQAConnect.setEnabled(true);
                getActivity()
                    .mIvQAConnect.setImageDrawable(ThemeManager.getIconSelector(getActivity(), AppConfig.getThemeIndex(), R.drawable.ic_connected, true, false));
                break;
            // Closed clears the monitoring info but leaves all eight quick actions enabled, with
            // the disconnected icon.
            case "Closed":
                // Clean some elements in Monitoring
                getActivity().getFragments().getMonitor().clearInformations();
                getActivity().getFragments().getScreenSaver().clearInformations();

                getActivity().mIvQAStreaming.setEnabled(true);
                getActivity().mIvQACommands.setEnabled(true);
                getActivity().mIvQAPlugins.setEnabled(true);
                getActivity().mIvQAFiles.setEnabled(true);
                getActivity().mIvQAProfiles.setEnabled(true);
                getActivity().mIvQATimelapses.setEnabled(true);
                getActivity().mIvQAWebApp.setEnabled(true);
                getActivity().mIvQAConnect.setEnabled(true);
                getActivity()
                    .mIvQAConnect.setImageDrawable(ThemeManager.getIconSelector(getActivity(), AppConfig.getThemeIndex(), R.drawable.ic_disconnected, true, false));
                break;
            // Disconnected also clears the temperature and gcode-script data. It keeps only
            // profiles, commands and connect enabled.
            case "Disconnected":
                // Clean some elements in Monitoring
                getActivity().getFragments().getMonitor().clearInformations();
                getActivity().getFragments().getScreenSaver().clearInformations();

                getActivity().getFragments().getTemperature().clearInformations();
                getActivity().getFragments().getGcodeScripts().clearInformations();

                getActivity().mIvQAStreaming.setEnabled(false);
                getActivity().mIvQAFiles.setEnabled(false);
                getActivity().mIvQAProfiles.setEnabled(true);
                getActivity().mIvQATimelapses.setEnabled(false);
                getActivity().mIvQAWebApp.setEnabled(false);
                getActivity().mIvQACommands.setEnabled(true);
                getActivity().mIvQAPlugins.setEnabled(false);
                getActivity().mIvQAConnect.setEnabled(true);
                getActivity()
                    .mIvQAConnect.setImageDrawable(ThemeManager.getIconSelector(getActivity(), AppConfig.getThemeIndex(), R.drawable.ic_disconnected, true, false));
                break;
            // A connection error keeps streaming, commands, plugins, profiles and connect enabled,
            // and disables files, timelapses and the web app.
            case "Printer connection error":
                // Clean some elements in Monitoring
                getActivity().getFragments().getMonitor().clearInformations();
                getActivity().getFragments().getScreenSaver().clearInformations();

                getActivity().mIvQAStreaming.setEnabled(true);
                getActivity().mIvQACommands.setEnabled(true);
                getActivity().mIvQAPlugins.setEnabled(true);
                getActivity().mIvQAFiles.setEnabled(false);
                getActivity().mIvQAProfiles.setEnabled(true);
                getActivity().mIvQATimelapses.setEnabled(false);
                getActivity().mIvQAWebApp.setEnabled(false);
                getActivity().mIvQAConnect.setEnabled(true);
                getActivity()
                    .mIvQAConnect.setImageDrawable(ThemeManager.getIconSelector(getActivity(), AppConfig.getThemeIndex(), R.drawable.ic_disconnected, true, false));
                break;
            // An unrecognised state clears the most data, including timelapses, and disables all
            // eight buttons, connect included.
            default:
                // Clean some elements in Monitoring
                getActivity().getFragments().getMonitor().clearInformations();
                getActivity().getFragments().getScreenSaver().clearInformations();

                getActivity().getFragments().getTemperature().clearInformations();
                getActivity().getFragments().getTimelapse().clearInformations();
                getActivity().getFragments().getGcodeScripts().clearInformations();

                getActivity().mIvQAStreaming.setEnabled(false);
                getActivity().mIvQACommands.setEnabled(false);
                getActivity().mIvQAPlugins.setEnabled(false);
                getActivity().mIvQAFiles.setEnabled(false);
                getActivity().mIvQAProfiles.setEnabled(false);
                getActivity().mIvQATimelapses.setEnabled(false);
                getActivity().mIvQAWebApp.setEnabled(false);
                getActivity().mIvQAConnect.setEnabled(false);
                getActivity()
                    .mIvQAConnect.setImageDrawable(ThemeManager.getIconSelector(getActivity(), AppConfig.getThemeIndex(), R.drawable.ic_disconnected, true, false));
                break;
        }

        Log.v("HomeEventHelper", "shouldRetrieveHistoric.retrieveHistoric=" + retrieveHistoric + ", mHasRetrieveHistoric=" + getActivity().mHasRetrieveHistoric);
        // Retrieve historic data.
        if (retrieveHistoric && !getActivity().mHasRetrieveHistoric) {
            // History is fetched only when the state asks for it and it was not marked as
            // retrieved above. For example, Disconnected to Operational gives true and false and
            // fetches. Afterwards, processOnPrintingEnded compares the old and new state, which is
            // why mPrinterState is overwritten only as the very last step.
            getActivity().retrieveHistoric();
        }

        // Look for job finished, and process the right code.
        getActivity().processOnPrintingEnded(getActivity().mPrinterState, event.state);

        // Now we can store it.
        getActivity().mPrinterState = event.state;
    }

    /**
     * This event carries only the remaining time; the monitor, streaming tab, screensaver and
     * title bar take it as is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemainingTimeEvent(@NonNull final RemainingTimeEvent event) {
        // Monitor tab
        getActivity().getFragments().getMonitor().setRemainingTime(event.remainingTime);

        // Streaming tab
        getActivity().getFragments().getStreaming().setRemainingTime(event.remainingTime);

        // Screensaver
        getActivity().getFragments().getScreenSaver().setRemainingTime(event.remainingTime);

        // Title-bar
        getActivity().getTitleBar().setRemainingTime(event.remainingTime);

        // Real time visualizer tab
        final long filePos  = (Printoid.getCache().getJob().getProgress().getFilepos() != null ? Printoid.getCache().getJob().getProgress().getFilepos().longValue() : 0);
        // The visualizer also needs a position and a size, which come from the cached job progress
        // and file. Each falls back to 0 when the server has not reported it yet.
        final long fileSize = (Printoid.getCache().getJob().getJob().getFile().getSize() != null ? Printoid.getCache().getJob().getJob().getFile().getSize().longValue() : 0);

        getActivity().getFragments().getRealTimeVisualizer().setPrintInformationPosition(filePos, fileSize, event.remainingTime);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSlicingDoneEvent(@NonNull final SlicingDoneEvent event) {
        getActivity().getFragments().getSlicer().setSlicingDone(event.filePath, event.durationSeconds);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSlicingProgressEvent(@NonNull final SlicingProgressEvent event) {
        getActivity().getFragments().getSlicer().setSlicingProgress(event.filePath, true, event.progress);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSlicingStartedEvent(@NonNull final SlicingStartedEvent event) {
        // A start event passes whether progress will be reported, beginning at 0. Later progress
        // events always pass true with their value.
        getActivity().getFragments().getSlicer().setSlicingProgress(event.filePath, event.progressAvailable, 0);
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSystemTemperatureEvent(@NonNull final NavBarTempPluginEvent event) {
        // Title-bar
        getActivity().getTitleBar().setSystemTemperature(event.navBarTemp.getTemperature(), event.navBarTemp.isAvailable());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTemperatureEvent(@NonNull final TemperatureEvent event) {
        // Each reading is appended to the temperature history with its timestamp. The same reading
        // also updates the control targets, the screensaver (when present), the title bar and the
        // streaming tab.
        getActivity().getFragments().getTemperature().addTemperatureSample(event.timestamp, event.temperature);
        getActivity().getFragments().getControl().setTargetTemperatures(event.temperature);
        if (getActivity().getFragments().getScreenSaver() != null) {
            getActivity().getFragments().getScreenSaver().setTemperatures(event.temperature);
        }
        getActivity().getTitleBar().setTemperatures(event.temperature);
        getActivity().getFragments().getStreaming().setTemperatures(event.temperature);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimelapseListEvent(@NonNull final TimelapseListEvent event) {
        getActivity().getFragments().getTimelapse().setTimelapses(event.timelapses);
        getActivity().getFragments().getTimelapse().fillConfiguration();
    }

    /**
     * This subscriber has no thread mode, so it runs on the posting thread. Step 1 applies the
     * full lock when auto-lock is enabled, step 2 handles the screensaver, and any other step
     * value does nothing.
     */
    @Subscribe
    public void onUserInteractionTimeout(@NonNull final InteractionTimeoutEvent event) {
        Log.i("HomeEventHelper", "onUserInteractionTimeout: " + event);
        switch (event.step) {
            case 1:
                if (AppConfig.getAutoLock().getEnabled()) {
                    // Assign lock mode and apply.
                    ScreenLockMode.saveLockMode(getActivity(), ScreenLockMode.FULL);
                    // The lock mode is saved before it is applied, so the stored mode matches what
                    // the activity shows.
                    getActivity().applyLockMode(ScreenLockMode.FULL);
                }
                break;
            case 2:
                // if dashboard showing.
                if (getActivity().getActions().isDashboardShowing()) {
                    // The screensaver opens from the dashboard only if it is allowed and a print
                    // is running or paused, or if the event says to ignore server state. Otherwise
                    // the timer restarts so the check repeats. When the dashboard is not showing,
                    // nothing restarts the timer here.
                    if (getActivity().mAllowScreenSaver && ("Printing".equals(getActivity().mPrinterState)
                        || "Paused".equals(getActivity().mPrinterState) || event.ignoreServerState)) {
                        getActivity().getActions().onActionScreenSaver(false);
                    }
                    else {
                        // Restart the timeout timer.
                        getActivity().getInteractions().startTimeoutTimer();
                    }
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onZEvent(@NonNull final ZEvent event) {
        // The Z height goes to the monitor, the screensaver and the title bar.
        getActivity().getFragments().getMonitor().setCurrentZ(event.z);
        getActivity().getFragments().getScreenSaver().setCurrentZ(event.z);
        getActivity().getTitleBar().setZHeight(event.z);
    }

    // ================================================================================
    // LISTENERs
    // ================================================================================

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFanSpeedEvent(@NonNull final FanSpeedEvent event) {
        // The fan speed arrives as a percentage and only the control tab shows it.
        getActivity().getFragments().getControl().setFanSpeed(event.fanSpeedPercent);
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOctoPrintSettingsEvent(@NonNull final OctoPrintSettingsEvent event) {
        // A settings change only reloads the gcode scripts; no other setting from the event is
        // applied here.
        getActivity().getFragments().getGcodeScripts().reload();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOffsetEvent(@NonNull final TemperatureOffsetEvent event) {
        // The argument order is ten extruder offsets, then the bed, then the chamber.
        getActivity().getFragments().getTemperature()
            .setOffsets(event.ext0Offset, event.ext1Offset, event.ext2Offset, event.ext3Offset, event.ext4Offset, event.ext5Offset, event.ext6Offset, event.ext7Offset, event.ext8Offset, event.ext9Offset, event.bedOffset, event.chamberOffset);
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPSUControlPluginEvent(@NonNull final PSUControlPluginEvent event) {
        // A plugin state change only rebuilds the menu, passing null instead of a printer state.
        // The TP-Link, Tasmota and Tuya handlers below do the same.
        getActivity().getActions().adjustMenu(null);
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPrintTimeEvent(@NonNull final PrintTimeEvent event) {
        getActivity().getFragments().getMonitor().setPrintInformationPrintTime(event.printTime);
    }

    /**
     * This handler is subscribed but empty, so slicer-list events cause no UI change.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSlicerListEvent(@NonNull final SlicerListEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSlicingErrorEvent(@NonNull final SlicingErrorEvent event) {
        // The slicer tab receives only whether slicing was aborted.
        getActivity().getFragments().getSlicer().setSlicingError(event.isAborted);
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSystemCommandListEvent(@NonNull final SystemCommandListEvent event) {
        getActivity().getFragments().getCommands().setSystemCommands(event.commands);
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTPLinkPluginEvent(@NonNull final TPLinkPluginEvent event) {
        getActivity().getActions().adjustMenu(null);
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTasmotaPluginEvent(@NonNull final TasmotaPluginEvent event) {
        getActivity().getActions().adjustMenu(null);
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTerminalLogEvent(@NonNull final TerminalLogEvent event) {
        // Logs and messages are appended to the commands tab, not used to replace what it already
        // shows.
        getActivity().getFragments().getCommands().appendTerminalLogs(event.logs);
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTerminalMessageEvent(@NonNull final TerminalMessageEvent event) {
        getActivity().getFragments().getCommands().appendTerminalMessages(event.messages);
    }

    // ================================================================================
    // LISTENERs
    // ================================================================================

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onToastEvent(@NonNull final ToastEvent event) {
        // Each toast event carries its own message, type and duration.
        getActivity().getToast().pop(event.message, event.type, event.duration);
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTuyaPluginEvent(@NonNull final TuyaPluginEvent event) {
        getActivity().getActions().adjustMenu(null);
    }

    // ================================================================================
    // BUS
    // ================================================================================

    public void register() {
        // Must be called before any handler can fire. EventBus throws if the same subscriber is
        // registered twice, so each call must be paired with unregister().
        Printoid.getDefaultEventBus().register(this);
    }

    public void unregister() {
        // Stops all handlers. A done runnable already posted by the Octolapse handler is not
        // cancelled and still runs afterwards.
        Printoid.getDefaultEventBus().unregister(this);
    }
}
