/*
 * Runs a print-monitoring screen saver. It shows the server profile, printer state, file name,
 * progress, remaining and end time, Z height, temperatures and one webcam stream, and offers
 * pause, resume, stop, restart and spool-length controls. Printer data comes from
 * Printoid.getCache() in initInformations and through the public setters, most of which skip view
 * work unless isAvailable() holds. A Handler created on the main thread runs a one-second
 * countdown of the remaining time between real updates, and it shares countdownRunning and
 * countdownTicks with setRemainingTime. startStreaming builds the webcam view for whichever
 * StreamingMethod the server config names, and stopStreaming removes it; onResume, onPause and a
 * webcam swap call them as a pair after onViewCreated has picked the first webcam.
 */
package fr.braratec.octodroid.fragment;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import fr.braratec.octodroid.HomeActivity;
import fr.braratec.octodroid.Printoid;
import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.server.octoeverywhere.model.OctoEverywhereGadgetStatus;
import fr.braratec.octodroid.api.server.octoprint.model.files.FileDetails;
import fr.braratec.octodroid.api.server.octoprint.model.files.FileObject;
import fr.braratec.octodroid.api.server.octoprint.model.job.Progress;
import fr.braratec.octodroid.api.server.octoprint.model.printer.base.Temperature;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.config.OctoPrintProfile;
import fr.braratec.octodroid.config.ScreenLockMode;
import fr.braratec.octodroid.config.ServerConfig;
import fr.braratec.octodroid.config.enumeration.StreamingMethod;
import fr.braratec.octodroid.fragment.adapter.screensaver.TemperaturesAdapter;
import fr.braratec.octodroid.spool.SpoolsManagerTool;
import fr.braratec.octodroid.tool.AnalyticsHelper;
import fr.braratec.octodroid.tool.Log;
import fr.braratec.octodroid.tool.OctoFilesTool;
import fr.braratec.octodroid.tool.TimeTool;
import fr.braratec.octodroid.tool.Vibration;
import fr.braratec.octodroid.ui.ThemeManager;
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerView;
import fr.braratec.octodroid.ui.view.image.animated.BorderImageView;
import fr.braratec.octodroid.ui.view.progress.PrintProgressCircle;
import fr.braratec.octodroid.video.OnStreamingListener;
import fr.braratec.octodroid.video.VideoUtils;
import fr.braratec.octodroid.video.VideoUtils.VideoUrls;
import fr.braratec.octodroid.video.VideoUtils.Webcam;
import fr.braratec.octodroid.video.player.CameraHandler;
import fr.braratec.octodroid.video.player.MjpegView;
import fr.braratec.octodroid.video.rtsp.StreamingRTSP;
import fr.braratec.octodroid.video.snapshot.StreamingSnapshot;
import fr.braratec.octodroid.video.webview.StreamingWebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import unnamed.CancelPrintConfirmListener;
import unnamed.ConfirmDialogClickListener;
import unnamed.DialogClickHandler;
import unnamed.DismissClickListener;
import unnamed.RestartPrintConfirmListener;

/**
 * Listens both for clicks and for streaming callbacks from whichever webcam view it creates, so
 * one onClick routes every button, the root view and the video views.
 */
public class FragmentScreenSaver extends OctoFragmentImpl implements View.OnClickListener, OnStreamingListener
{
    /*
     * MEMBERS.
     */
    public Vibration vibration;
    public View rootView;
    public ImageView profileIconView;
    public TextView profileNameView;
    public TextView printerStateView;
    public TextView fileNameView;
    public ImageView gadgetStatusIconView;
    public TextView gadgetStatusView;
    public FrameLayout streamingContainer;
    public TextView remainingTimeView;
    public TextView progressValueView;
    public TextView endTimeView;
    public TextView zHeightView;
    public String printerState;
    public FileDetails printFileDetails;
    public PrintProgressCircle progressCircle;
    public SimpleRecyclerView temperaturesRecycler;
    public TemperaturesAdapter temperaturesAdapter;
    public BorderImageView pauseButton;
    public BorderImageView resumeButton;
    public BorderImageView stopButton;
    public BorderImageView restartButton;
    public View inputLengthButton;

    /**
     * Set by initWebcam from ServerConfig. When false, no video view gets a click listener, so the
     * webcams can never be swapped.
     */
    public boolean hasSecondWebcam;
    /**
     * Created in onCreate on the main thread, so the countdown runnables it posts run there and
     * can update views. onDestroy and setRemainingTime remove every pending callback on it.
     */
    public Handler handler;
    /**
     * Counts countdown ticks since the last start. RemainingTimeCountdown resets it after 20
     * ticks, and a non-positive real remaining time resets it too.
     */
    public int countdownTicks;
    /**
     * True while a countdown runnable is pending. While it is set, setRemainingTime does not
     * display real values and does not post a second countdown.
     */
    public boolean countdownRunning;
    /**
     * Only stored and returned for the streaming listener interface; nothing else in this fragment
     * reads it.
     */
    public boolean fullScreen;
    // -2.1474836E09F marks an unknown Z height.
    public float currentZ = -2.1474836E09F;

    /*
     * WEBCAM.
     */
    public CameraHandler cameraHandler;
    public MjpegView mjpegView;
    public StreamingWebView webView;
    public StreamingSnapshot snapshotView;
    public StreamingRTSP rtspView;

    public Webcam selectedWebcam;
    public String streamingUrl;
    public String snapshotUrl;
    public String webcam1StreamingUrl;
    public String webcam1SnapshotUrl;
    public String webcam2StreamingUrl;
    public String webcam2SnapshotUrl;

    /*
     * CONSTS.
     */
    public static final int ZERO_VALUE = 0;
    /**
     * One second. Each countdown tick subtracts this interval converted to whole seconds, so the
     * shown time drops by 1 per tick.
     */
    public static final long COUNTDOWN_INTERVAL_MS = TimeUnit.SECONDS.toMillis(1);

    /*
     * LIFECYCLE.
     */


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        this.vibration = new Vibration(getHomeActivity());

        handler = new Handler();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container itself.
        final View rootView = inflater.inflate(R.layout.octo_screen_saver, container, false);

        // This field holds the inner screensaver view group, not the inflated root returned below;
        // clicks on it are handled in onClick.
        this.rootView = rootView.findViewById(R.id.viewGroup_root_screensaver);
        this.profileIconView = rootView.findViewById(R.id.iv_profile_icon);
        this.profileNameView = rootView.findViewById(R.id.tv_profile_name);
        this.printerStateView = rootView.findViewById(R.id.tv_printer_state);
        this.fileNameView = rootView.findViewById(R.id.tv_file_name);
        this.gadgetStatusIconView = rootView.findViewById(R.id.iv_gadget_status);
        this.gadgetStatusView = rootView.findViewById(R.id.tv_gadget_status);
        this.streamingContainer = rootView.findViewById(R.id.fl_video_streaming);
        this.remainingTimeView = rootView.findViewById(R.id.tv_remaining_time);
        this.progressValueView = rootView.findViewById(R.id.tv_print_progress_value);
        this.endTimeView = rootView.findViewById(R.id.tv_end_time);
        this.zHeightView = rootView.findViewById(R.id.tv_z_height_current);
        this.progressCircle = rootView.findViewById(R.id.print_progress_circle);
        this.temperaturesRecycler = rootView.findViewById(R.id.recycler_temperatures);
        this.pauseButton = rootView.findViewById(R.id.iv_pause_print);
        this.resumeButton = rootView.findViewById(R.id.iv_resume_print);
        this.stopButton = rootView.findViewById(R.id.iv_stop_print);
        this.restartButton = rootView.findViewById(R.id.iv_restart_print);
        this.inputLengthButton = rootView.findViewById(R.id.iv_input_length);

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Seeds the stored state before initInformations calls setPrinterState, so its check for
        // leaving Printing compares against the cached state rather than null.
        this.printerState = Printoid.getCache().getConnection().getCurrent().getState();

        // Every control routes to onClick, which tells them apart by identity.
        this.rootView.setOnClickListener(this);
        this.pauseButton.setOnClickListener(this);
        this.resumeButton.setOnClickListener(this);
        this.stopButton.setOnClickListener(this);
        this.restartButton.setOnClickListener(this);
        this.inputLengthButton.setOnClickListener(this);

        // Set profile icon.
        this.profileIconView.setImageBitmap(OctoPrintProfile.getImageThumbnail());
        // Set profile name.
        this.profileNameView.setText(OctoPrintProfile.getServerName());
        // Set current printer state.
        this.printerStateView.setText(printerState);

        // initialize recycler.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getHomeActivity());
        // Temperatures are laid out side by side; the adapter starts with an empty list and is
        // filled by setTemperatures.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.temperaturesRecycler.setLayoutManager(layoutManager);
        this.temperaturesAdapter = new TemperaturesAdapter(getHomeActivity(), new ArrayList<>(0));
        this.temperaturesRecycler.setAdapter(this.temperaturesAdapter);

        // Resolves both webcams' URLs and selects the first one. This must run before the check
        // below reads hasSecondWebcam, and before onResume builds the stream from these fields.
        initWebcam(true);

        // Init current job information & statistics.
        initInformations();

        // Clicking the streaming container swaps the displayed webcam.
        if (this.hasSecondWebcam)
        {
            streamingContainer.setOnClickListener(this);
        }
        ThemeManager.applyTheme(getHomeActivity(), rootView, AppConfig.getThemeIndex());
    }

    @Override
    public void onResume()
    {
        // Stopping first removes any view still in the container, so a resume never stacks two
        // streaming views.
        super.onResume();

        // Stop any running stream.
        stopStreaming();

        // Start the configured streaming method.
        startStreaming();
    }

    @Override
    public void onPause()
    {
        // The stream is torn down before the fragment pauses, and onResume builds it again.
        stopStreaming();

        super.onPause();
    }

    @Override
    public void onDestroy()
    {
        // Stop the delayed handler.
        handler.removeCallbacksAndMessages(null);

        super.onDestroy();
    }

    /**
     * Start streaming the selected webcam with the configured streaming method.
     */
    public final void startStreaming()
    {
        // Returns early when the fragment is not available, before touching the activity or the
        // container.
        if (!isAvailable())
        {
            return;
        }

        // Config is reloaded on every start, so a streaming method changed elsewhere takes effect
        // on the next resume or webcam swap.
        AppConfig.load(getHomeActivity());

        // Refreshes both webcams' URLs without changing the selection; streamingUrl and
        // snapshotUrl keep what the first selection or the last swap set.
        initWebcam(false);

        final StreamingMethod method = ServerConfig.getStreamingMethod();

        // Exactly one view is created per call and kept in its own field so that stopStreaming can
        // find and remove it. Only when there is a second webcam does that view also get this
        // fragment as click listener, so a tap on the video swaps cameras.
        switch (method)
        {
            case MEDIA_PLAYER:

                // The handler builds the MJPEG view. Zoom, pan and the FPS overlay are turned off,
                // and the view is added to the container before startVideo is called.
                cameraHandler = new CameraHandler(getHomeActivity(), OctoPrintProfile.getCurrent(), streamingUrl, streamingContainer, selectedWebcam, this);
                mjpegView = cameraHandler.getView();
                mjpegView.setZoomable(false);
                mjpegView.setTranslatable(false);
                mjpegView.showFps(false);
                mjpegView.setBackgroundColor(Color.TRANSPARENT);
                streamingContainer.addView(mjpegView);
                cameraHandler.startVideo();
                // Set optional listeners.
                if (hasSecondWebcam) mjpegView.setOnClickListener(this);

                break;

            case WEB_VIEW:

                // The web view receives both URLs and fills the container; snapshot mode below
                // uses only the snapshot URL, and RTSP uses only the streaming URL.
                webView = new StreamingWebView(getHomeActivity(), OctoPrintProfile.getCurrent(), streamingUrl, snapshotUrl, selectedWebcam, this);
                streamingContainer.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                // Set optional listeners.
                if (hasSecondWebcam) webView.setOnClickListener(this);

                break;

            case SNAPSHOT:

                snapshotView = new StreamingSnapshot(getHomeActivity(), snapshotUrl, selectedWebcam, this);
                streamingContainer.addView(snapshotView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                // Set optional listeners.
                if (hasSecondWebcam) snapshotView.setOnClickListener(this);

                break;

            case RTSP:

                rtspView = new StreamingRTSP(getHomeActivity(), OctoPrintProfile.getCurrent(), streamingUrl, selectedWebcam, this);
                streamingContainer.addView(rtspView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                // Set optional listeners.
                if (hasSecondWebcam) rtspView.setOnClickListener(this);

                break;
        }
    }

    /**
     * Stop the streaming view of the configured streaming method.
     */
    public void stopStreaming()
    {
        if (!isAvailable())
        {
            return;
        }

        // Reads the method again, so the teardown targets the view type that the current config
        // names.
        AppConfig.load(getHomeActivity());

        final StreamingMethod method = ServerConfig.getStreamingMethod();

        // Each case checks its field for null and clears it after removal, so a second call, or a
        // call before any start, does nothing.
        switch (method)
        {
            case MEDIA_PLAYER:

                if (mjpegView != null)
                {
                    // Playback stops before the handler's video, and then the view is detached
                    // from the container.
                    mjpegView.stopPlayback();
                    cameraHandler.stopVideo();

                    streamingContainer.removeView(mjpegView);
                    mjpegView = null;
                }

                break;

            case WEB_VIEW:

                if (webView != null)
                {
                    webView.stopLoading();

                    streamingContainer.removeView(webView);
                    webView = null;
                }

                break;

            case SNAPSHOT:

                if (snapshotView != null)
                {
                    snapshotView.stopPlayback();

                    streamingContainer.removeView(snapshotView);
                    snapshotView = null;
                }

                break;
            case RTSP:

                if (rtspView != null)
                {
                    rtspView.stopPlayback();

                    streamingContainer.removeView(rtspView);
                    rtspView = null;
                }

                break;
        }
    }

    /*
     * PUBLIC METHODS.
     */

    public void initInformations()
    {
        // Every value is read from the shared cache, so this shows whatever the cache currently
        // holds.
        final Progress progress = Printoid.getCache().getJob().getProgress();

        setPrinterState(Printoid.getCache().getConnection().getCurrent().getState());
        // A missing time left becomes 0, which cancels any running countdown in setRemainingTime.
        setRemainingTime(progress.getPrintTimeLeft() != null ? progress.getPrintTimeLeft().longValue() : 0);
        // Completion is a percentage; multiplying by 10 gives tenths of a percent, the scale
        // setPrintGcodeProgress expects, so 42.37 becomes 423.7. A missing completion becomes 0.
        setPrintGcodeProgress(progress.getCompletion() != null ? progress.getCompletion().doubleValue() * 10.0 : 0);
        // The name may be empty or the text null; setPrintInformationFile treats both as no file.
        setPrintInformationFile(Printoid.getCache().getJob().getJob().getFile().getName());
        // Re-renders the stored Z height, which shows the empty text until a real value has been
        // set.
        setCurrentZ(currentZ);
    }

    public void clearInformations()
    {
        // Minus one cancels the countdown and makes the end time show its empty text, as happens
        // for any value at or below 0.
        setRemainingTime(-1);
        setPrintGcodeProgress(0);
        setPrintInformationFile(null);
        // Restores the unknown-Z sentinel, so the empty Z text is shown.
        setCurrentZ(-2.1474836E09F);
    }

    public void initWebcam(boolean selectDefault)
    {
        if (!isAvailable())
        {
            return;
        }

        // Both webcams' URLs are resolved on every call, even without a second webcam, so a swap
        // needs no further lookup.
        final VideoUrls webcam1urls = VideoUtils.initWebcam(getHomeActivity(), Webcam.FIRST);
        webcam1StreamingUrl = webcam1urls.getStreaming();
        webcam1SnapshotUrl = webcam1urls.getSnapshot();

        final VideoUrls webcam2urls = VideoUtils.initWebcam(getHomeActivity(), Webcam.SECOND);
        webcam2StreamingUrl = webcam2urls.getStreaming();
        webcam2SnapshotUrl = webcam2urls.getSnapshot();

        this.hasSecondWebcam = ServerConfig.hasSecondWebcam(getHomeActivity());
        // Only onViewCreated passes true. startStreaming passes false, so a swap made in onClick
        // survives the rebuild.
        if (selectDefault)
        {
            this.selectedWebcam = Webcam.FIRST;
            this.streamingUrl = webcam1StreamingUrl;
            this.snapshotUrl = webcam1SnapshotUrl;
        }
    }

    /*
     * LISTENER IMPLEMENTATIONS.
     */

    @Override
    public void onClick(View v)
    {
        // The four print controls follow one pattern. Each sends an analytics event, and only if
        // ScreenLockMode allows critical commands does it vibrate and show a confirmation dialog
        // whose yes listener receives this fragment.
        if (v.equals(this.pauseButton))
        {
            AnalyticsHelper.sendAnalyticsEvent(AnalyticsHelper.Event.UI_ACTION, AnalyticsHelper.ItemCategory.BUTTON_CLICKED, "pause");

            if (ScreenLockMode.canSendCriticalCommands(getActivity()))
            {
                vibration.normal();

                final AlertDialog.Builder builder = new AlertDialog.Builder(getHomeActivity(), ThemeManager.getAlertDialogTheme());

                builder.setTitle(getString(R.string.alert_pause_print_title));
                builder.setMessage(R.string.alert_pause_print_msg);
                builder.setNegativeButton(getString(R.string.no), (dialog, id) -> {
                    // User cancelled the dialog.
                });
                builder.setPositiveButton(R.string.yes, new ConfirmDialogClickListener(this, 1));

                final AlertDialog dialog = builder.create();
                dialog.show();
            }
        }
        else if (v.equals(this.resumeButton))
        {
            AnalyticsHelper.sendAnalyticsEvent(AnalyticsHelper.Event.UI_ACTION, AnalyticsHelper.ItemCategory.BUTTON_CLICKED, "resume");

            if (ScreenLockMode.canSendCriticalCommands(getActivity()))
            {
                vibration.normal();

                final AlertDialog.Builder builder = new AlertDialog.Builder(getHomeActivity(), ThemeManager.getAlertDialogTheme());

                builder.setTitle(getString(R.string.alert_resume_print_title));
                builder.setMessage(R.string.alert_resume_print_msg);
                builder.setNegativeButton(getString(R.string.no), (dialog, id) -> {
                    // User cancelled the dialog.
                });
                builder.setPositiveButton(R.string.yes, new DialogClickHandler(this, 2));

                final AlertDialog dialog = builder.create();
                dialog.show();
            }
        }
        else if (v.equals(this.stopButton))
        {
            AnalyticsHelper.sendAnalyticsEvent(AnalyticsHelper.Event.UI_ACTION, AnalyticsHelper.ItemCategory.BUTTON_CLICKED, "stop");

            if (ScreenLockMode.canSendCriticalCommands(getActivity()))
            {
                vibration.normal();

                final AlertDialog.Builder builder = new AlertDialog.Builder(getHomeActivity(), ThemeManager.getAlertDialogTheme());

                builder.setTitle(getString(R.string.alert_cancel_print_title));
                builder.setMessage(R.string.alert_cancel_print_msg);
                builder.setNegativeButton(getString(R.string.no), new DismissClickListener());
                builder.setPositiveButton(R.string.yes, new CancelPrintConfirmListener(this));

                final AlertDialog dialog = builder.create();
                dialog.show();
            }
        }
        else if (v.equals(this.restartButton))
        {
            AnalyticsHelper.sendAnalyticsEvent(AnalyticsHelper.Event.UI_ACTION, AnalyticsHelper.ItemCategory.BUTTON_CLICKED, "restart");

            if (ScreenLockMode.canSendCriticalCommands(getActivity()))
            {
                vibration.normal();

                final AlertDialog.Builder builder = new AlertDialog.Builder(getHomeActivity(), ThemeManager.getAlertDialogTheme());

                builder.setTitle(getString(R.string.alert_restart_print_title));
                builder.setMessage(R.string.alert_restart_print_msg);
                builder.setNegativeButton(getString(R.string.no), (dialog, id) -> {
                    // User cancelled the dialog.
                });
                builder.setPositiveButton(R.string.yes, new RestartPrintConfirmListener(this));

                final AlertDialog dialog = builder.create();
                dialog.show();
            }
        }
        else if (v.equals(this.inputLengthButton))
        {
            // Treat to input file length to spools.
            final String file = Printoid.getCache().getJob().getJob().getFile().getName();
            // A missing size becomes 0; the size is passed to the file lookup together with the
            // name.
            final float fileSize = Printoid.getCache().getJob().getJob().getFile().getSize() != null ? Printoid.getCache().getJob().getJob().getFile().getSize().longValue() : 0;
            final List<FileObject> files = Printoid.getCache().getFiles().getFiles();

            // Input needs a real name (not empty and not the text null) and a non-empty cached
            // file list, all checked before the lookup runs.
            boolean inputOK = !TextUtils.isEmpty(file) && !TextUtils.equals(file, "null") && !files.isEmpty();
            final FileDetails fileDetails;
            if (inputOK)
            {
                fileDetails = OctoFilesTool.retrieveFile(file, fileSize, files);
                // The lookup must also find details with a filament length above 0. Only then is
                // the length put on a spool; otherwise a single dialog covers every failure case.
                inputOK &= fileDetails != null && fileDetails.getTotalFilamentLength() > 0D;
                if (inputOK)
                {
                    SpoolsManagerTool.inputFileOnSpool(getHomeActivity(), fileDetails);
                }
            }
            if (!inputOK)
            {
                final AlertDialog.Builder builder = new AlertDialog.Builder(getHomeActivity(), ThemeManager.getAlertDialogTheme());
                builder.setTitle(getString(R.string.spools_file_length_zero_title));
                builder.setMessage(R.string.spools_file_length_zero_message);
                builder.setPositiveButton(R.string.ok, null);

                final AlertDialog dialog = builder.create();
                dialog.show();
            }
        }
        else if (v.equals(streamingContainer)
                || v.equals(mjpegView)
                || v.equals(webView)
                || v.equals(snapshotView)
                || v.equals(rtspView))
        {
            // Vibrates on any video click, although a swap only happens when there is a second
            // webcam.
            vibration.normal();

            if (hasSecondWebcam)
            {
                // Clicking on the frame layout container should swap the webcam displayed.

                if (this.selectedWebcam == Webcam.FIRST)
                {
                    // Toggles between the two webcams. If the selection is neither one, the URLs
                    // stay unchanged but the stream is still rebuilt below.
                    this.selectedWebcam = Webcam.SECOND;
                    this.streamingUrl = webcam2StreamingUrl;
                    this.snapshotUrl = webcam2SnapshotUrl;
                }
                else if (this.selectedWebcam == Webcam.SECOND)
                {
                    this.selectedWebcam = Webcam.FIRST;
                    this.streamingUrl = webcam1StreamingUrl;
                    this.snapshotUrl = webcam1SnapshotUrl;
                }

                // Reload webcam with new stream url.
                stopStreaming();
                // The current view must be removed before startStreaming adds a new one with the
                // swapped URL.
                startStreaming();
            }
        }
        else if (v.equals(rootView))
        {
            // A tap outside the controls calls the activity's screen-saver action with true;
            // setPrinterState passes false instead when a print leaves the Printing state
            // abnormally.
            getHomeActivity().getActions().onActionScreenSaver(true);
        }
    }

    /*
     * ON STREAMING LISTENER.
     */

    @Override
    public void onStreamingReady()
    {
    }

    @Override
    public void onStreamingError()
    {
    }

    @Override
    public boolean isFullScreen()
    {
        return this.fullScreen;
    }

    @Override
    public void setFullScreen(boolean fullscreen)
    {
        this.fullScreen = fullscreen;
    }

    /*
     *  SETTERS.
     */

    public void setCurrentZ(float currentZ)
    {
        // Stored even when the view is unavailable, so the next re-render shows the latest value.
        this.currentZ = currentZ;

        if (isAvailable() && this.zHeightView != null)
        {
            // Matching the sentinel picks the empty text; any other value is formatted through the
            // current_z_value resource.
            final String heightMessage = currentZ == -2.1474836E09F ? getString(R.string.current_z_empty) : getString(R.string.current_z_value, this.currentZ);
            this.zHeightView.setText(heightMessage);
        }
    }

    public void setRemainingTime(long seconds)
    {
        if (!isAvailable() || this.remainingTimeView == null || this.endTimeView == null)
        {
            // Return silently if view is not visible by the user.
            return;
        }

        // While a countdown runs, real values are not shown; after at most 20 ticks the countdown
        // ends and the next real value appears. For example, 600 arriving while Printing shows
        // 600, then 599 down to 580 over twenty seconds.
        if (!countdownRunning)
        {
            Log.v("FragmentScreenSaver", "setRemainingTime.update with real value: " + seconds + "sec");
            updateRemainingTimeDisplay(seconds);
        }
        if (seconds > 0)
        {
            // A countdown starts only in the Printing state; in any other state the real value is
            // shown once and stays.
            if (!countdownRunning && TextUtils.equals(printerState, "Printing"))
            {
                Log.v("FragmentScreenSaver", "setRemainingTime.start countdown timer");
                handler.postDelayed(new RemainingTimeCountdown(seconds), COUNTDOWN_INTERVAL_MS);
                countdownRunning = true;
            }
        }
        else
        {
            // Zero or less means no time left, so every pending callback on the handler is removed
            // and both counters reset, which lets a later positive value start a fresh countdown.
            handler.removeCallbacksAndMessages(null);
            countdownRunning = false;
            countdownTicks = 0;
        }
    }

    public final void updateRemainingTimeDisplay(long seconds)
    {
        if (!isAvailable() || this.remainingTimeView == null || this.endTimeView == null)
        {
            // Return silently if view is not visible by the user.
            return;
        }

        // Display the remaining time.
        this.remainingTimeView.setText(TimeTool.toEasyRead(seconds, true));
        // Display the end time of day.
        final String endTime = seconds > 0 ? TimeTool.toEndTimeOfDay(seconds * 1000L, false, true) : getString(R.string.end_time_empty);
        // The end time is computed from the remaining seconds converted to milliseconds; 0 or less
        // shows the empty end-time text instead.
        this.endTimeView.setText(endTime);
    }

    /**
     * Counts the remaining time down by one interval, then reschedules itself while printing, for up to 20 ticks.
     */
    public final class RemainingTimeCountdown implements Runnable
    {
        /**
         * Each runnable holds its own value, and the next tick is a new instance carrying the
         * decremented time.
         */
        public long remainingSeconds;

        public RemainingTimeCountdown(final long seconds)
        {
            this.remainingSeconds = seconds;
        }

        @Override
        public final void run()
        {
            Log.v("FragmentScreenSaver", "TimeCountdownRunnable.triggered with time set to " + this.remainingSeconds + "sec");
            // Subtracts 1 per tick. Ticks do not stop at 0; only the tick limit or a state other
            // than Printing ends them.
            this.remainingSeconds -= TimeUnit.MILLISECONDS.toSeconds(COUNTDOWN_INTERVAL_MS);
            updateRemainingTimeDisplay(this.remainingSeconds);

            // The pre-increment counts this tick, so at most 20 ticks run per start. A change away
            // from Printing, read through the shared printerState field, ends the countdown
            // earlier.
            if (++countdownTicks < 20 && TextUtils.equals(printerState, "Printing"))
            {
                handler.postDelayed(new RemainingTimeCountdown(this.remainingSeconds), COUNTDOWN_INTERVAL_MS);
            }
            else
            {
                countdownRunning = false;
                countdownTicks = 0;
            }
        }
    }

    public void setPrintInformationFile(@Nullable String fileName)
    {
        if (!isAvailable() || this.fileNameView == null)
        {
            // Return silently if view is not visible by the user.
            return;
        }

        // An empty name and the text null are handled the same way: the details are dropped, Z is
        // re-rendered and the empty-file text is shown.
        if (TextUtils.isEmpty(fileName))
        {
            printFileDetails = null;
            setCurrentZ(currentZ);
            fileNameView.setText(getString(R.string.file_empty));
        }
        else if ("null".equals(fileName))
        {
            printFileDetails = null;
            setCurrentZ(currentZ);
            fileNameView.setText(getString(R.string.file_empty));
        }
        else
        {
            this.fileNameView.setText(fileName);
            this.fileNameView.requestFocus();
            // Looks up the details by name in the cached file list; the result is null when no
            // file matches.
            printFileDetails = OctoFilesTool.retrieveFile(fileName, Printoid.getCache().getFiles().getFiles());
            // The Z re-render is skipped when no details were found. The Operational check below
            // reads the cached connection state, not the printerState field, and its estimated
            // time goes through setRemainingTime, which shows it without a countdown because the
            // state is not Printing.
            if (printFileDetails != null)
            {
                setCurrentZ(currentZ);
            }

            // If printer is on Operational mode, then show the file's estimated print time.
            if (Printoid.getCache().getConnection().getCurrent().getState().equals("Operational"))
            {
                // Set the available printing time (seconds).
                if (this.printFileDetails != null)
                {
                    // Display the remaining time.
                    setRemainingTime(this.printFileDetails.getEstimatedPrintTime());
                }
            }
        }
    }

    public void setPrintGcodeProgress(double progress)
    {
        if (!isAvailable() || this.progressValueView == null || this.progressCircle == null)
        {
            // Return silently if view is not visible by the user.
            return;
        }

        float progressValue;

        // Only update progress percent if printer is printing.
        if ("Printing".equals(printerState) || "Paused".equals(printerState))
        {
            // Progress is in tenths of a percent: it is rounded, capped at 1000 and truncated to a
            // whole number. For example, 423.7 becomes 424 and is shown as 42 after dividing by 10
            // with no decimals; 1004 is capped to 1000 and shown as 100.
            progressValue = (int) Math.min(Math.round(progress), 1000.0F);
        }
        else // No print job printing, set progress to 0.
        {
            // Outside Printing and Paused, the text and the circle show 0, whatever value was
            // passed.
            progressValue = 0;
        }

        // The number is formatted with the locale from AppConfig, not the system default.
        this.progressValueView.setText(String.format(AppConfig.getLocale(), "%.0f", progressValue / 10.0F));
        this.progressCircle.setProgress(progressValue);
    }

    @Override
    public void setPrinterState(String printerState)
    {
        final boolean gotOperational = TextUtils.equals(this.printerState, "Printing") && TextUtils.equals(printerState, "Operational");
        // Computed against the previous state before it is overwritten. It is true only for a move
        // from Printing to a state other than Printing, Operational or Paused, so Printing to
        // Error counts but Printing to Paused does not.
        final boolean exitedFromPrintState = TextUtils.equals(this.printerState, "Printing") &&
                !TextUtils.equals(printerState, "Printing") &&
                !TextUtils.equals(printerState, "Operational") &&
                !TextUtils.equals(printerState, "Paused");

        // Stored even when the view is unavailable, so the countdown and the progress checks see
        // the latest state.
        this.printerState = printerState;

        if (!isAvailable() || this.pauseButton == null)
        {
            // Return silently if view is not visible by the user.
            return;
        }

        this.printerStateView.setText(printerState);

        // Any state not listed falls into the Operational branch, which disables pause, resume and
        // stop. The stop button's visibility is never changed here, and restart is visible only
        // while Paused.
        switch (printerState)
        {
            default:
            case "Operational":
            {
                this.pauseButton.setEnabled(false);
                this.resumeButton.setEnabled(false);
                this.stopButton.setEnabled(false);

                this.pauseButton.setVisibility(View.VISIBLE);
                this.resumeButton.setVisibility(View.GONE);
                this.restartButton.setVisibility(View.GONE);
                break;
            }
            case "Printing":
            {
                this.pauseButton.setEnabled(true);
                this.resumeButton.setEnabled(false);
                this.stopButton.setEnabled(true);

                this.pauseButton.setVisibility(View.VISIBLE);
                this.resumeButton.setVisibility(View.GONE);
                this.restartButton.setVisibility(View.GONE);
                break;
            }
            case "Paused":
            {
                this.pauseButton.setEnabled(false);
                this.resumeButton.setEnabled(true);
                this.stopButton.setEnabled(true);

                this.pauseButton.setVisibility(View.GONE);
                this.resumeButton.setVisibility(View.VISIBLE);
                this.restartButton.setVisibility(View.VISIBLE);
                break;
            }
        }

        // If print was in progress and no Complete/Cancelling state intervened then we can consider the new state as Cancelled or Error.
        if (exitedFromPrintState)
        {
            // Calls the screen-saver action with false after leaving Printing for an unexpected
            // state; this is reached only once the view checks above have passed.
            final HomeActivity homeActivity = getHomeActivity();

            homeActivity.getActions().onActionScreenSaver(false);
        }
    }

    public void setOctoEverywhereGadgetStatus(@Nullable OctoEverywhereGadgetStatus status)
    {
        // The badge shows only when the profile has an OctoEverywhere connection and a non-null
        // status with detection running; otherwise both views are hidden.
        final boolean hasOctoEverywhere = (OctoPrintProfile.getOctoEverywhereConnection() != null && status != null && status.isDetectionRunning());

        if (!hasOctoEverywhere)
        {
            this.gadgetStatusIconView.setVisibility(View.GONE);
            this.gadgetStatusView.setVisibility(View.GONE);
        }
        else
        {
            this.gadgetStatusIconView.setVisibility(View.VISIBLE);
            this.gadgetStatusView.setVisibility(View.VISIBLE);

            // The status level supplies both a string resource for the indicator and a color
            // resource.
            final String status_text = getString(R.string.octoeverywhere_gadget_quality_score, getString(status.getLevel().getIndicator()));

            this.gadgetStatusView.setText(String.format(Locale.getDefault(), "%s\n%s", status_text, status.getStatus()));

            final int textColor = ContextCompat.getColor(requireContext(), status.getLevel().getColor());

            this.gadgetStatusView.setTextColor(textColor);

            // The same color tints the icon by multiplying it into the icon's pixels.
            this.gadgetStatusIconView.setColorFilter(textColor, PorterDuff.Mode.MULTIPLY);
        }
    }

    public void setTemperatures(final Temperature temps)
    {
        if (!isAvailable())
        {
            return;
        }

        // The adapter is still null before onViewCreated runs; when present, it receives the whole
        // temperature object at once.
        if (this.temperaturesAdapter != null)
        {
            // Update all the temperatures.
            this.temperaturesAdapter.updateTemperatures(temps);
        }
    }
}
