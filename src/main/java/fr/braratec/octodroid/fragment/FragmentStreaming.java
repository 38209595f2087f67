/*
 * Displays one or two printer webcam feeds with overlaid jog controls, temperatures and print
 * progress, and sends axis moves and homing commands. onCreate builds helpers and onCreateView
 * binds the views. onViewCreated reads webcam URLs, sizes the overlays, wires this object as
 * listener and applies the printer state. onResume tears down and rebuilds the players for the
 * configured streaming method, and onPause tears them down again. The printerState string decides
 * which controls are enabled and whether touches reach the gesture detectors, and stopStreaming
 * nulls the player fields so later null checks see no player.
 */
package fr.braratec.octodroid.fragment;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.view.GestureDetectorCompat;
import androidx.transition.TransitionManager;

import fr.braratec.octodroid.Printoid;
import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.server.octoprint.model.printer.base.Temperature;
import fr.braratec.octodroid.api.service.octoprint.AxisService;
import fr.braratec.octodroid.api.service.octoprint.BabySteppingService;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.config.OctoPrintProfile;
import fr.braratec.octodroid.config.ScreenLockMode;
import fr.braratec.octodroid.config.ServerConfig;
import fr.braratec.octodroid.tool.TimeTool;
import fr.braratec.octodroid.tool.Vibration;
import fr.braratec.octodroid.tool.data.PreferencesManager;
import fr.braratec.octodroid.ui.ThemeManager;
import fr.braratec.octodroid.ui.view.image.animated.BorderImageView;
import fr.braratec.octodroid.ui.view.joystick.JoystickBearing;
import fr.braratec.octodroid.ui.view.joystick.JoystickDirection;
import fr.braratec.octodroid.ui.view.joystick.JoystickXYView;
import fr.braratec.octodroid.ui.view.joystick.JoystickZView;
import fr.braratec.octodroid.ui.view.joystick.OnJoystickActionListener;
import fr.braratec.octodroid.video.OnStreamingListener;
import fr.braratec.octodroid.video.VideoUtils;
import fr.braratec.octodroid.video.player.CameraHandler;
import fr.braratec.octodroid.video.player.MjpegView;
import fr.braratec.octodroid.video.rtsp.StreamingRTSP;
import fr.braratec.octodroid.video.snapshot.SnapshotDownloader;
import fr.braratec.octodroid.video.snapshot.StreamingSnapshot;
import fr.braratec.octodroid.video.webview.StreamingWebView;

import unnamed.MjpegGestureListener;
import unnamed.CompletionHandler;
import unnamed.StreamingGestureListener;
import unnamed.CompletionDispatcher;
import unnamed.YUpCompletionListener;
import unnamed.CompletionDispatcher2;
import unnamed.ZDownCompletionListener;
import unnamed.HomeZCompletionListener;
import unnamed.ControlCompletionListener;
import unnamed.PostStatusRunnable;
import unnamed.JoystickZDownCompletionListener;
import unnamed.JoystickYUpCompletionListener;
import unnamed.StreamingCompletionListener;
import unnamed.FragmentActionRunnable;
import unnamed.HomeXyCompletionListener;
import unnamed.SnapshotErrorRunnable;
import unnamed.JoystickYDownCompletionListener;
import unnamed.SnapshotReadyRunnable;
import unnamed.JoystickXLeftCompletionListener;
import unnamed.CompletionCallback;

/**
 * The fragment is itself the click, touch, streaming, snapshot and joystick listener. Each
 * callback therefore works out which control or webcam it concerns by comparing the incoming view
 * against the fields below, and a new control must be matched the same way.
 */
@SuppressLint("ClickableViewAccessibility")
public class FragmentStreaming extends OctoFragmentImpl implements OnStreamingListener, View.OnTouchListener, View.OnClickListener, SnapshotDownloader.SnapshotListener, OnJoystickActionListener{

    public static final int DEFAULT_INDEX = 0;

    // Preferences
    public SharedPreferences   preferences;

    public JoystickZView joystickZ;
    // UI components
    public View                rootView;
    public View                titleBar;
    public View                printerInfoContainer;
    public ConstraintLayout videosContainer;
    public FrameLayout         videoFrame1;
    public FrameLayout         videoFrame2;
    // Video player/web view
    public CameraHandler       cameraHandler1;
    public MjpegView           mjpegView1;
    public StreamingWebView    webView1;
    public StreamingSnapshot   snapshotView1;
    public StreamingRTSP       rtspView1;
    // Gesture detector
    public GestureDetectorCompat gestureDetector1;
    // Video url
    public String              streamingUrl1;
    /**
     * The streaming and snapshot URLs of both webcams are filled by initWebcam through VideoUtils
     * and reset to null when initWebcam runs while the fragment is unavailable. The second pair is
     * read even when hasSecondWebcam is false, so only that flag tells whether the second set is
     * used.
     */
    public String              streamingUrl2;
    public String              snapshotUrl1;
    public String              snapshotUrl2;
    // Second webcam
    public CameraHandler       cameraHandler2;
    // Video player/web view
    public MjpegView           mjpegView2;
    public StreamingWebView    webView2;
    public StreamingSnapshot   snapshotView2;
    public StreamingRTSP       rtspView2;
    // Gesture detector
    public GestureDetectorCompat gestureDetector2;
    // Second webcam
    public boolean             hasSecondWebcam;

    /**
     * The joysticks are shown instead of the standard button pads when advanced axis control is
     * enabled; both report to onJoystickXYAction and onJoystickZAction.
     */
    public JoystickXYView joystickXY;

    // Streaming controls - Position
    public View                streamingControls;
    public View                standardControlXy;
    public View                standardControlZ;
    public BorderImageView xLeftButton;
    public BorderImageView xRightButton;
    public BorderImageView yUpButton;
    public BorderImageView yDownButton;
    public BorderImageView zUpButton;
    public BorderImageView zDownButton;
    public BorderImageView homeXyButton;
    public BorderImageView homeZButton;
    
    // Information - Temperatures
    public TextView            toolTemperature0;
    /**
     * Ten tool fields exist whatever the nozzle count; setTemperatures writes all of them and
     * initInformations hides the unused containers.
     */
    public TextView            toolTemperature1;
    public TextView            toolTemperature2;
    public TextView            toolTemperature3;
    public TextView            toolTemperature4;
    public TextView            toolTemperature5;
    public TextView            toolTemperature6;
    public TextView            toolTemperature7;
    public TextView            toolTemperature8;
    public TextView            toolTemperature9;
    public TextView            bedTemperature;
    public AppCompatImageView toolIcon;
    /**
     * Containers start at tool 1 because tool 0 has no container here and stays shown;
     * toolContainerN is visible only when the nozzle count exceeds N.
     */
    public View                toolContainer1;
    public View                toolContainer2;
    public View                toolContainer3;
    public View                toolContainer4;
    public View                toolContainer5;
    public View                toolContainer6;
    public View                toolContainer7;
    public View                toolContainer8;
    public View                toolContainer9;
    public View                bedContainer;

    // Information - GCode progress
    public TextView            gcodeProgressText;
    public TextView            remainingTimeText;

    // Tools
    public BorderImageView snapshotButton;
    public View settingsButton;

    /*
     * Parameters
     */
    public boolean portraitFullScreen  = true;
    /**
     * Full-screen flags are kept per orientation and read through isFullScreen; portrait starts
     * full screen and landscape does not, until setFullScreen sets both to the same value.
     */
    public boolean landscapeFullScreen = false;
    /**
     * Boxed flag that is unboxed in initTitleBar, initControlPosition and initInformations, so it
     * must never be set to null.
     */
    public Boolean overlayToolsEnabled = Boolean.TRUE;

    /**
     * Holds the last state string passed to setPrinterState; onClick, onTouch and the joystick
     * handlers compare it against Printing, Operational and Paused.
     */
    public String  printerState;
    public Vibration vibration;

    /**
     * Builds the vibration helper, the settings and one gesture detector per video frame before
     * any view exists, so onClick and onTouch can use them as soon as onViewCreated attaches the
     * listeners.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        vibration     = new Vibration(getHomeActivity());
        preferences   = PreferencesManager.getSettings(getHomeActivity());
        // gestureDetector1 serves touches on videoFrame1 and gestureDetector2 those on
        // videoFrame2, as chosen in onTouch.
        gestureDetector1 = new GestureDetectorCompat(getHomeActivity(), new MjpegGestureListener(this));
        gestureDetector2 = new GestureDetectorCompat(getHomeActivity(), new StreamingGestureListener(this));
    }

    /**
     * Only binds views from the layout and hides the corner views; listeners, webcam URLs, theme
     * and layout are applied later in onViewCreated, once every field here is non-null.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflate layout
        View view
                = inflater.inflate(R.layout.octo_streaming_layout, container, false);

        // Find UI components
        rootView                           = view.findViewById(R.id.viewGroup_root_streaming);
        titleBar                           = view.findViewById(R.id.cv_title);
        // Find Video frame
        videosContainer                    = view.findViewById(R.id.ll_videos_container);
        videoFrame1                        = view.findViewById(R.id.fl_video_streaming);
        videoFrame2                        = view.findViewById(R.id.fl_video_streaming2);
        printerInfoContainer               = view.findViewById(R.id.printer_informations_container);
        // Find controls
        streamingControls                  = view.findViewById(R.id.fl_streaming_controls);
        joystickXY                         = view.findViewById(R.id.joystick_control_xy);
        joystickZ                          = view.findViewById(R.id.joystick_control_z);
        standardControlXy                  = view.findViewById(R.id.standard_control_xy);
        standardControlZ                   = view.findViewById(R.id.standard_control_z);
        xLeftButton                        = view.findViewById(R.id.iv_control_x_left);
        xRightButton                       = view.findViewById(R.id.iv_control_x_right);
        yUpButton                          = view.findViewById(R.id.iv_control_y_up);
        yDownButton                        = view.findViewById(R.id.iv_control_y_down);
        zUpButton                          = view.findViewById(R.id.iv_control_z_up);
        zDownButton                        = view.findViewById(R.id.iv_control_z_down);
        homeXyButton                       = view.findViewById(R.id.iv_control_home_xy);
        homeZButton                        = view.findViewById(R.id.iv_control_home_z);
        // Find temperatures
        toolTemperature0                   = view.findViewById(R.id.tv_tool0_temperature);
        toolTemperature1                   = view.findViewById(R.id.tv_tool1_temperature);
        toolTemperature2                   = view.findViewById(R.id.tv_tool2_temperature);
        toolTemperature3                   = view.findViewById(R.id.tv_tool3_temperature);
        toolTemperature4                   = view.findViewById(R.id.tv_tool4_temperature);
        toolTemperature5                   = view.findViewById(R.id.tv_tool5_temperature);
        toolTemperature6                   = view.findViewById(R.id.tv_tool6_temperature);
        toolTemperature7                   = view.findViewById(R.id.tv_tool7_temperature);
        toolTemperature8                   = view.findViewById(R.id.tv_tool8_temperature);
        toolTemperature9                   = view.findViewById(R.id.tv_tool9_temperature);
        bedTemperature                     = view.findViewById(R.id.tv_bed_temperature);
        toolIcon                           = view.findViewById(R.id.iv_tool0_temperature);
        toolContainer1                     = view.findViewById(R.id.ll_tool1_temperature);
        toolContainer2                     = view.findViewById(R.id.ll_tool2_temperature);
        toolContainer3                     = view.findViewById(R.id.ll_tool3_temperature);
        toolContainer4                     = view.findViewById(R.id.ll_tool4_temperature);
        toolContainer5                     = view.findViewById(R.id.ll_tool5_temperature);
        toolContainer6                     = view.findViewById(R.id.ll_tool6_temperature);
        toolContainer7                     = view.findViewById(R.id.ll_tool7_temperature);
        toolContainer8                     = view.findViewById(R.id.ll_tool8_temperature);
        toolContainer9                     = view.findViewById(R.id.ll_tool9_temperature);
        bedContainer                       = view.findViewById(R.id.ll_bed_temperature);
        // Find informations
        gcodeProgressText                  = view.findViewById(R.id.tv_info_gcode_progress);
        remainingTimeText                  = view.findViewById(R.id.tv_info_remaining_time);
        // Find tools
        snapshotButton                     = view.findViewById(R.id.iv_take_snapshot);
        settingsButton                     = view.findViewById(R.id.iv_settings);
        // Rounded corners
        view.findViewById(R.id.civ_top_left).setVisibility(View.GONE);
        view.findViewById(R.id.civ_top_right).setVisibility(View.GONE);
        view.findViewById(R.id.civ_bottom_left).setVisibility(View.GONE);
        view.findViewById(R.id.civ_bottom_right).setVisibility(View.GONE);

        // Update UI if required
        if(!TextUtils.isEmpty(printerState)) {
            setPrinterState(printerState);
        }

        return view;
    }

    /**
     * Order matters: initWebcam runs first because initInformations and updateVideoLayout both
     * read hasSecondWebcam, which only initWebcam sets.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Init data
        initWebcam();
        initTitleBar();
        initControlPosition();
        initInformations();
        // Set controls listener
        xLeftButton.setOnClickListener(this);
        xRightButton.setOnClickListener(this);
        yUpButton.setOnClickListener(this);
        yDownButton.setOnClickListener(this);
        zUpButton.setOnClickListener(this);
        zDownButton.setOnClickListener(this);
        homeXyButton.setOnClickListener(this);
        homeZButton.setOnClickListener(this);
        // Set tools listener
        snapshotButton.setOnClickListener(this);
        settingsButton.setOnClickListener(this);
        // Listener
        videoFrame1.setOnTouchListener(this);
        videoFrame2.setOnTouchListener(this);
        joystickXY.setOnJoystickActionListener(this);
        joystickZ.setOnJoystickActionListener(this);
        // Update
        setPrinterState(Printoid.getCache().getConnection().getCurrent().getState());
        ThemeManager.applyTheme(getHomeActivity(), this.rootView, AppConfig.getThemeIndex());
        updateVideoLayout();
    }

    /**
     * Players are rebuilt from scratch on every resume. stopStreaming first removes whatever views
     * a previous run added, so a frame never holds two players, then initWebcam reloads the URLs
     * and the second-webcam flag before a player is created for the configured method.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Stop current streaming
        stopStreaming();

        // When the fragment is unavailable nothing is created, so the player fields stay null and
        // the null checks in onTouch, updateVideoLayout and stopStreaming skip them.
        if(isAvailable()) {
            initWebcam();

            switch(ServerConfig.getStreamingMethod()){
                case MEDIA_PLAYER:
                    // Init camera handler for first webcam
                    cameraHandler1 = new CameraHandler(getHomeActivity(), OctoPrintProfile.getCurrent(), streamingUrl1, this.videoFrame1, VideoUtils.Webcam.FIRST, this);
                    mjpegView1 = cameraHandler1.getView();
                    mjpegView1.setBackgroundColor(Color.TRANSPARENT);
                    // Touches reported with the MjpegView itself as source match neither frame in
                    // onTouch and return false there, leaving them to the view.
                    mjpegView1.setOnTouchListener((View.OnTouchListener) this);
                    videoFrame1.addView(mjpegView1);
                    cameraHandler1.startVideo();

                    // Start second webcam if necessary
                    if(hasSecondWebcam){
                        // Init camera handler for second webcam
                        cameraHandler2 = new CameraHandler(getHomeActivity(), OctoPrintProfile.getCurrent(), streamingUrl2, this.videoFrame2, VideoUtils.Webcam.SECOND, this);
                        // Built only when hasSecondWebcam is true; stopStreaming checks the same
                        // flag before tearing this player down.
                        mjpegView2 = cameraHandler2.getView();
                        mjpegView2.setBackgroundColor(Color.TRANSPARENT);
                        mjpegView2.setOnTouchListener((View.OnTouchListener) this);
                        videoFrame2.addView(mjpegView2);
                        cameraHandler2.startVideo();
                    }
                    break;

                case WEB_VIEW:
                    // Create first webview
                    webView1 = new StreamingWebView(getHomeActivity(), OctoPrintProfile.getCurrent(), streamingUrl1, snapshotUrl1, VideoUtils.Webcam.FIRST, this);
                    webView1.setOnTouchListener(this);
                    this.videoFrame1.addView(webView1, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                    // Start second webcam if necessary
                    if(hasSecondWebcam){
                        webView2 = new StreamingWebView(getHomeActivity(), OctoPrintProfile.getCurrent(), streamingUrl2, snapshotUrl2, VideoUtils.Webcam.SECOND, this);
                        webView2.setOnTouchListener(this);
                        this.videoFrame2.addView(webView2, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    }
                    break;

                case SNAPSHOT:
                    // Create first snapshot view
                    snapshotView1 = new StreamingSnapshot(getHomeActivity(), snapshotUrl1, VideoUtils.Webcam.FIRST, this);
                    snapshotView1.setOnTouchListener(this);
                    this.videoFrame1.addView(snapshotView1, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                    // Start second webcam if necessary
                    if(hasSecondWebcam){
                        snapshotView2 = new StreamingSnapshot(getHomeActivity(), snapshotUrl2, VideoUtils.Webcam.SECOND, this);
                        snapshotView2.setOnTouchListener(this);
                        this.videoFrame2.addView(snapshotView2, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    }
                    break;

                case RTSP:
                    // Create first RTSP view
                    rtspView1 = new StreamingRTSP(getHomeActivity(), OctoPrintProfile.getCurrent(), streamingUrl1, VideoUtils.Webcam.FIRST, this);
                    rtspView1.setOnTouchListener(this);
                    this.videoFrame1.addView(rtspView1, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                    // Start second webcam if necessary
                    if(hasSecondWebcam){
                        rtspView2 = new StreamingRTSP(getHomeActivity(), OctoPrintProfile.getCurrent(), streamingUrl2, VideoUtils.Webcam.SECOND, this);
                        rtspView2.setOnTouchListener(this);
                        this.videoFrame2.addView(rtspView2, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    }
                    break;
            }
        }
    }

    /**
     * Mirror of onResume: every player built there is stopped and removed here, so nothing keeps
     * streaming while the fragment is paused.
     */
    @Override
    public void onPause() {
        stopStreaming();

        super.onPause();
    }

    /*
     * Implements - OnClickListener
     */

    @Override
    public void onClick(View v) {

        // Every click vibrates first and is then matched by identity. Snapshot and settings work
        // in any state; axis and home buttons are ignored entirely, with no loading state shown,
        // when ScreenLockMode refuses critical commands.
        vibration.normal();

        // Snapshot
        if(v.equals(snapshotButton)) {
            // Each downloader reports through onSnapshotReady or onSnapshotError; with two webcams
            // both downloads run in parallel on the thread pool and report separately.
            snapshotButton.startLoading();

            // Download first snapshot
            VideoUtils.VideoUrls urls = VideoUtils.initWebcam(getHomeActivity(), VideoUtils.Webcam.FIRST);
            new SnapshotDownloader(this, ServerConfig.getCameraRotation(VideoUtils.Webcam.FIRST), ServerConfig.isEnableFlipHorizontal(VideoUtils.Webcam.FIRST), ServerConfig.isEnableFlipVertical(VideoUtils.Webcam.FIRST), OctoPrintProfile.getCurrent()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, urls.getSnapshot());
            // Download second snapshot
            if(hasSecondWebcam) {
                urls = VideoUtils.initWebcam(getHomeActivity(), VideoUtils.Webcam.SECOND);
                new SnapshotDownloader(this, ServerConfig.getCameraRotation(VideoUtils.Webcam.SECOND), ServerConfig.isEnableFlipHorizontal(VideoUtils.Webcam.SECOND), ServerConfig.isEnableFlipVertical(VideoUtils.Webcam.SECOND), OctoPrintProfile.getCurrent()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, urls.getSnapshot());
            }
        }

        // Settings
        else if(v.equals(this.settingsButton)){
            // Opens the profile settings at the streaming category; onResume later reloads the
            // URLs and rebuilds the players.
            getHomeActivity().getActions().onActionProfileSettings(FragmentProfileSettings.Category.STREAMING);
        }

        // Control position
        else if(ScreenLockMode.canSendCriticalCommands(getActivity())){

            // Moves sent while the state equals Printing carry isPrinting as true, and the same
            // flag goes to the completion listener.
            final boolean isPrinting = TextUtils.equals(this.printerState, "Printing");

            // Left
            if(v.equals(xLeftButton)) {
                xLeftButton.startLoading();

                // Buttons move by the fixed configured distance and pass true as the second
                // argument, whereas joystick moves pass a computed distance and false.
                AxisService.xLeft(ServerConfig.getMoveDistance(), true, isPrinting, new CompletionHandler(this, isPrinting, 1));
            }

            // Right
            else if(v.equals(xRightButton)) {
                xRightButton.startLoading();

                AxisService.xRight(ServerConfig.getMoveDistance(), true, isPrinting, new CompletionDispatcher(this, isPrinting, 1));
            }

            // Up
            else if(v.equals(yUpButton)) {
                yUpButton.startLoading();

                AxisService.yUp(ServerConfig.getMoveDistance(), true, isPrinting, new YUpCompletionListener(this, isPrinting, 1));
            }

            // Down
            else if(v.equals(yDownButton)) {
                yDownButton.startLoading();

                AxisService.yDown(ServerConfig.getMoveDistance(), true, isPrinting, new CompletionDispatcher2(this, isPrinting, 1));
            }

            // Up
            else if(v.equals(zUpButton)) {
                zUpButton.startLoading();

                // Unlike the other axis buttons, this listener is built without the extra numeric
                // argument.
                AxisService.zUp(ServerConfig.getMoveDistance(), true, isPrinting, new StreamingCompletionListener(this, isPrinting));
            }

            // Down
            else if(v.equals(zDownButton)) {
                zDownButton.startLoading();

                AxisService.zDown(ServerConfig.getMoveDistance(), true, isPrinting, new ZDownCompletionListener(this, isPrinting, 1));
            }

            // Home XY axis
            else if(v.equals(homeXyButton)) {
                homeXyButton.startLoading();

                // Home listeners receive only the button, not the fragment, and take no isPrinting
                // flag.
                AxisService.xyHome(new HomeXyCompletionListener(homeXyButton));
            }

            // Home Z axis
            else if(v.equals(homeZButton)) {
                homeZButton.startLoading();

                AxisService.zHome(new HomeZCompletionListener(homeZButton, 1));
            }
        }
    }

    /*
     * Implements - View.OnTouchListener
     */

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        // printerState must be non-null here, since a switch on a null String throws
        // NullPointerException. Gestures are forwarded only in the Operational and Paused states;
        // every other state, including Printing, falls through to return false.
        switch(this.printerState){
            case "Operational":
            case "Paused":

                // Forward touch event to the gesture detector
                if(view.equals(videoFrame1)) {
                    switch (ServerConfig.getStreamingMethod()) {
                        case MEDIA_PLAYER:
                            // let the ZoomageView consume the event if the view is scaled (!= default scale)
                            if(mjpegView1 != null && !mjpegView1.isScaled()) {
                                return gestureDetector1.onTouchEvent(event);
                            }
                            break;

                        // The web view has no scale check, so every event on this frame goes to
                        // the detector.
                        case WEB_VIEW:
                            return gestureDetector1.onTouchEvent(event);

                        case SNAPSHOT:
                            // let the ZoomageView consume the event if the view is scaled (!= default scale)
                            if(snapshotView1 != null && !snapshotView1.isScaled()) {
                                return gestureDetector1.onTouchEvent(event);
                            }
                            break;

                        // RTSP forwards whenever the view exists, with no zoom check.
                        case RTSP:
                            if(rtspView1 != null) {
                                return gestureDetector1.onTouchEvent(event);
                            }
                            break;
                    }
                }
                else if(hasSecondWebcam && view.equals(videoFrame2)) {
                    switch (ServerConfig.getStreamingMethod()) {
                        case MEDIA_PLAYER:
                            // let the ZoomageView consume the event if the view is scaled (!= default scale)
                            if(mjpegView2 != null && !mjpegView2.isScaled()) {
                                return gestureDetector2.onTouchEvent(event);
                            }
                            break;

                        case WEB_VIEW:
                            return gestureDetector2.onTouchEvent(event);

                        case SNAPSHOT:
                            // let the ZoomageView consume the event if the view is scaled (!= default scale)
                            if(snapshotView2 != null && !snapshotView2.isScaled()) {
                                return gestureDetector2.onTouchEvent(event);
                            }
                            break;

                        case RTSP:
                            if(rtspView2 != null) {
                                return gestureDetector2.onTouchEvent(event);
                            }
                            break;
                    }
                }
        }

        // Returning false leaves the event to the view's own handling, including zoom on a scaled
        // player.
        return false;
    }

    /*
     * Implements - OnJoystickActionListener
     */

    @Override
    public void onJoystickXYAction(@NonNull final JoystickDirection direction, @NonNull final JoystickBearing relativeAngle) {
        // computeMove turns the bearing into a distance; zero means no move, and the method
        // returns before vibrating or sending anything.
        if(ScreenLockMode.canSendCriticalCommands(getActivity())) {

            final float distance = AxisService.computeMove(relativeAngle);
            if (distance == 0) {
                return;
            }

            vibration.normal();

            // Perform move
            final boolean isPrinting = TextUtils.equals(printerState, "Printing");
            // The four straight directions move one axis by the computed distance with a
            // completion listener; the four corners trigger homing instead.
            switch (direction) {

                case TOP:
                    AxisService.yUp(distance, false, isPrinting, new JoystickYUpCompletionListener(this, isPrinting, 1));
                    return;
                case BOTTOM:
                    AxisService.yDown(distance, false, isPrinting, new JoystickYDownCompletionListener(this, isPrinting));
                    return;

                case LEFT:
                    AxisService.xLeft(distance, false, isPrinting, new JoystickXLeftCompletionListener(this, isPrinting));
                    return;

                case RIGHT:
                    AxisService.xRight(distance, false, isPrinting, new CompletionCallback(this, isPrinting));
                    return;


                // Corner directions home axes without a completion listener and ignore isPrinting;
                // they are still guarded by the screen-lock check above.
                case TOP_LEFT_CORNER:
                    AxisService.xHome();
                    return;

                case TOP_RIGHT_CORNER:
                    AxisService.zHome();
                    return;

                case BOTTOM_LEFT_CORNER:
                    AxisService.yHome();
                    return;

                case BOTTOM_RIGHT_CORNER:
                    AxisService.xyzHome();
                    return;
            }
        }
    }

    @Override
    public void onJoystickZAction(@NonNull JoystickDirection direction, @NonNull JoystickBearing relativeAngle) {
        // Same flow as the XY joystick, but only TOP and BOTTOM send a move; any other direction
        // has already vibrated and then does nothing.
        if(ScreenLockMode.canSendCriticalCommands(getActivity())) {

            final float distance = AxisService.computeMove(relativeAngle);
            if(distance == 0){
                return;
            }

            vibration.normal();

            // Perform move
            boolean isPrinting = TextUtils.equals(printerState, "Printing");
            switch (direction){

                case TOP:
                    AxisService.zUp(distance, false, isPrinting, new ControlCompletionListener(this, isPrinting, 1));
                    return;

                case BOTTOM:
                    AxisService.zDown(distance, false, isPrinting, new JoystickZDownCompletionListener(this, isPrinting, 1));
                    return;
            }
        }
    }

    /*
     * Implements - OnStreamingListener
     */

    @Override
    public void onStreamingReady() {
        // Ignored when unavailable. The hint is shown only while the preference
        // inform-floating-icon is true, which is also its default, and the overlay is disabled.
        // The runnable goes through runOnUiThread so it runs on the main thread whatever thread
        // the player reports from.
        if(!isAvailable()) {
            return;
        }

        boolean informFloatingIcon = preferences.getBoolean("inform-floating-icon", true);
        // In case the overlay icon is not displayed
        // inform user about the use of "overlay" feature as soon as video is first shown
        if (informFloatingIcon && !AppConfig.isEnableOverlay()) {
            getHomeActivity().runOnUiThread(new FragmentActionRunnable(this, 5));
        }
    }

    @Override
    public void onStreamingError() {
        // Returns early when unavailable and otherwise takes no action.
        if(!isAvailable()) {
            return;
        }
    }

    /*
     * Implements - SnapshotListener
     */

    @Override
    public void onSnapshotReady(@NonNull final Bitmap snapshot) {
        // The bitmap is handed to a runnable on the UI thread; with two webcams this runs once per
        // downloaded snapshot.
        if(!isAvailable()) {
            return;
        }

        getHomeActivity().runOnUiThread(new SnapshotReadyRunnable(2, this, snapshot));
    }

    @Override
    public void onSnapshotError(int snapshotErrorSg) {
        // The error code is not passed on; the runnable is posted to the UI thread like the ready
        // case.
        if(!isAvailable()) {
            return;
        }

        getHomeActivity().runOnUiThread(new SnapshotErrorRunnable(this, 3));
    }

    /*
     * Fields
     */

    @Override
    public void setFullScreen(boolean fullScreen) {
        // Both orientation flags take the same value, so isFullScreen then returns fullScreen in
        // either orientation.
        landscapeFullScreen = fullScreen;
        portraitFullScreen = fullScreen;

        // Exceptions from the init methods are swallowed so that updateVideoLayout still runs.
        try {
            if(isAvailable()) {
                initTitleBar();
                initControlPosition();
                initInformations();
            }
        }
        catch (Exception e){
            // Ignored
        }

        updateVideoLayout();
    }

    @Override
    public boolean isFullScreen() {
        // Picks the flag for the current orientation: portraitFullScreen in portrait,
        // landscapeFullScreen in landscape.
        return !isLandscape() ? portraitFullScreen : landscapeFullScreen;
    }

    /**
     * Only stores the flag; it takes effect the next time initTitleBar, initControlPosition and
     * initInformations run, for example through setFullScreen.
     */
    public void allowOverlayTools(Boolean overlayToolsEnabled) {
        this.overlayToolsEnabled = overlayToolsEnabled;
    }

    /*
     * Getters/setters
     */

    @Override
    public void setPrinterState(@NonNull final String state) {
        // The state is stored even when the views are not bound yet, and onCreateView replays it
        // later. A non-null xLeftButton is taken to mean that every control was bound by
        // onCreateView.
        this.printerState = state;

        // Check UI and component initialization
        if(xLeftButton != null && isAvailable() ){

            // Check button state
            switch(state){

                // While printing, each axis pair follows baby-stepping availability, homing is
                // disabled, and the XY joystick needs both X and Y to be available.
                case "Printing":
                    this.xLeftButton.setEnabled(BabySteppingService.isXAvailable());
                    this.xRightButton.setEnabled(BabySteppingService.isXAvailable());
                    this.yUpButton.setEnabled(BabySteppingService.isYAvailable());
                    this.yDownButton.setEnabled(BabySteppingService.isYAvailable());
                    this.zUpButton.setEnabled(BabySteppingService.isZAvailable());
                    this.zDownButton.setEnabled(BabySteppingService.isZAvailable());
                    this.homeXyButton.setEnabled(false);
                    this.homeZButton.setEnabled(false);
                    joystickXY.setEnabled(BabySteppingService.isXAvailable() && BabySteppingService.isYAvailable());
                    joystickZ.setEnabled(BabySteppingService.isZAvailable());
                    break;

                // These three states enable every button and both joysticks.
                case "Sending file to SD":
                case "Operational":
                case "Paused":
                    this.xLeftButton.setEnabled(true);
                    this.xRightButton.setEnabled(true);
                    this.yUpButton.setEnabled(true);
                    this.yDownButton.setEnabled(true);
                    this.zUpButton.setEnabled(true);
                    this.zDownButton.setEnabled(true);
                    this.homeXyButton.setEnabled(true);
                    this.homeZButton.setEnabled(true);
                    joystickXY.setEnabled(true);
                    joystickZ.setEnabled(true);
                    break;

                // Any other state, including an unknown string, disables every control.
                default:
                    this.xLeftButton.setEnabled(false);
                    this.xRightButton.setEnabled(false);
                    this.yUpButton.setEnabled(false);
                    this.yDownButton.setEnabled(false);
                    this.zUpButton.setEnabled(false);
                    this.zDownButton.setEnabled(false);
                    this.homeXyButton.setEnabled(false);
                    this.homeZButton.setEnabled(false);
                    joystickXY.setEnabled(false);
                    joystickZ.setEnabled(false);
                    break;
            }

            // Check GCode infos visibility
            switch(state){

                // Show gcode progress
                case "Printing":
                // Progress texts show only while Printing or Paused; INVISIBLE keeps their layout
                // space, unlike GONE.
                case "Paused":
                    this.gcodeProgressText.setVisibility(View.VISIBLE);
                    this.remainingTimeText.setVisibility(View.VISIBLE);
                    break;
                default:
                    this.gcodeProgressText.setVisibility(View.INVISIBLE);
                    this.remainingTimeText.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    }

    /*
     * Init data
     */

    public final void postOnUiIfEnabled(String gcode, boolean printing, boolean enabled){
        // Posts only when both printing and enabled are true; otherwise the gcode is dropped.
        if (printing && enabled) {
            getHomeActivity().runOnUiThread(new PostStatusRunnable(3, FragmentStreaming.this, gcode));
        }
    }

    /**
     * Depends only on overlayToolsEnabled, not on the full-screen flags.
     */
    public void initTitleBar(){
        // Toggle title bar visibility
        titleBar.setVisibility(overlayToolsEnabled ? View.VISIBLE : View.GONE);
    }

    /**
     * Controls show only when axis control display is enabled, the current orientation is full
     * screen and overlay tools are allowed. Advanced axis mode swaps the joysticks in and the
     * button pads out.
     */
    public void initControlPosition(){
        if(!isAvailable()) {
            return;
        }

        // Show controls if required
        final boolean fullScreen      = !isLandscape() ? this.portraitFullScreen : this.landscapeFullScreen;
        final boolean visible         = AppConfig.isEnableAxisControlDisplay() && fullScreen;
        final boolean enableAdvanced  = ServerConfig.isEnableAdvancedAxis();

        streamingControls.setVisibility(visible && overlayToolsEnabled ? View.VISIBLE : View.GONE);
        joystickXY.setVisibility(enableAdvanced ? View.VISIBLE : View.GONE);
        joystickZ.setVisibility(enableAdvanced ? View.VISIBLE : View.GONE);
        standardControlXy.setVisibility(enableAdvanced ? View.GONE : View.VISIBLE);
        standardControlZ.setVisibility(enableAdvanced ? View.GONE : View.VISIBLE);

        // Size is recomputed whenever visible is true, even when overlayToolsEnabled has hidden
        // the controls.
        if (visible) {
            // Init width
            int widthRatio = !isLandscape() ? 50 : 30;
            int widthDP = getResources().getConfiguration().screenWidthDp;
            widthDP = (widthDP * widthRatio) / 100;
            // Init height
            int heightRatio = !isLandscape() ? 37 : 22;
            // Height is also taken from screenWidthDp: in portrait at 400dp it is 148dp; in
            // landscape at 800dp the box is 240dp by 176dp.
            int heightDP = getResources().getConfiguration().screenWidthDp;
            heightDP = (heightDP * heightRatio) / 100;
            // Set size
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) streamingControls.getLayoutParams();
            // The dp values are converted to pixels for the layout params, and the int cast drops
            // any fraction.
            lp.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, widthDP, getResources().getDisplayMetrics());
            lp.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightDP, getResources().getDisplayMetrics());
            streamingControls.setLayoutParams(lp);
        }
    }

    /**
     * Printer info needs the display preference, full screen for the current orientation and
     * overlay tools, and is hidden whenever a second webcam is shown.
     */
    public void initInformations(){
        if(!isAvailable()) {
            return;
        }

        // Show informations if required
        final boolean fullScreen = !isLandscape() ? this.portraitFullScreen : this.landscapeFullScreen;
        final boolean visible    = AppConfig.isEnablePrinterInfoDisplay() && fullScreen;

        printerInfoContainer.setVisibility(visible && !hasSecondWebcam && overlayToolsEnabled ? View.VISIBLE : View.GONE);

        // Bed, tool and icon settings are updated only when visible; otherwise the previous values
        // are kept.
        if (visible) {
            // Toggle bed visibility
            bedContainer.setVisibility(ServerConfig.isEnableHotBed() ? View.VISIBLE : View.GONE);
            // Toggle tools visibility
            toolContainer1.setVisibility(ServerConfig.getExtruderNozzleCount() > 1 ? View.VISIBLE : View.GONE);
            toolContainer2.setVisibility(ServerConfig.getExtruderNozzleCount() > 2 ? View.VISIBLE : View.GONE);
            toolContainer3.setVisibility(ServerConfig.getExtruderNozzleCount() > 3 ? View.VISIBLE : View.GONE);
            toolContainer4.setVisibility(ServerConfig.getExtruderNozzleCount() > 4 ? View.VISIBLE : View.GONE);
            toolContainer5.setVisibility(ServerConfig.getExtruderNozzleCount() > 5 ? View.VISIBLE : View.GONE);
            toolContainer6.setVisibility(ServerConfig.getExtruderNozzleCount() > 6 ? View.VISIBLE : View.GONE);
            toolContainer7.setVisibility(ServerConfig.getExtruderNozzleCount() > 7 ? View.VISIBLE : View.GONE);
            toolContainer8.setVisibility(ServerConfig.getExtruderNozzleCount() > 8 ? View.VISIBLE : View.GONE);
            toolContainer9.setVisibility(ServerConfig.getExtruderNozzleCount() > 9 ? View.VISIBLE : View.GONE);
            // Init icons
            toolIcon.setImageDrawable(ThemeManager.getIconSelector(getHomeActivity(), AppConfig.getThemeIndex(), ServerConfig.getExtruderNozzleCount() > 1 ? R.drawable.ic_nozzle_1 : R.drawable.ic_nozzle));
        }
    }

    public void initWebcam(){

        // When unavailable, all URLs are cleared and hasSecondWebcam is forced to false without
        // touching videoFrame2.
        if(!isAvailable()){

            // Reset WebCam
            this.streamingUrl1   = null;
            this.snapshotUrl1   = null;
            this.streamingUrl2   = null;
            this.snapshotUrl2   = null;
            this.hasSecondWebcam = false;
            return;
        }

        // First webcam
        VideoUtils.VideoUrls urls = VideoUtils.initWebcam(getHomeActivity(), VideoUtils.Webcam.FIRST);
        this.streamingUrl1   = urls.getStreaming();
        this.snapshotUrl1 = urls.getSnapshot();

        // Second webcam
        urls = VideoUtils.initWebcam(getHomeActivity(), VideoUtils.Webcam.SECOND);
        this.streamingUrl2   = urls.getStreaming();
        this.snapshotUrl2 = urls.getSnapshot();

        this.hasSecondWebcam = ServerConfig.hasSecondWebcam(getHomeActivity());
        // videoFrame2 visibility is reset from the flag on every call, so a removed second webcam
        // hides its frame again.
        this.videoFrame2.setVisibility(this.hasSecondWebcam ? View.VISIBLE : View.GONE);
    }

    /*
     * Tools
     */

    /**
     * Update video layout to handle second webcam if exists
     */
    public final void updateVideoLayout(){

        if(!isAvailable()) {
            return;
        }

        // With one webcam the layout stays as inflated; only the two-webcam case swaps constraint
        // sets.
        if(hasSecondWebcam) {
            // Create constraint for modified layout
            boolean localLandscape = (!isLandscape() && isFullScreen()) || (isLandscape() && !isFullScreen());
            ConstraintSet constraintSet = new ConstraintSet();
            if(localLandscape){
                constraintSet.clone(getHomeActivity(), R.layout.octo_streaming_videos_vertical);
            }
            else{
                constraintSet.clone(getHomeActivity(), R.layout.octo_streaming_videos_horizontal);
            }

            // Apply new constraint & animation
            TransitionManager.beginDelayedTransition(videosContainer);
            constraintSet.applyTo(videosContainer);

            // Reset zoom for mjpeg
            if(mjpegView1 != null){
                mjpegView1.clearZoom();
            }
            if(mjpegView2 != null){
                mjpegView2.clearZoom();
            }
        }
    }

    /**
     * A target above zero prints current and target, for example 25 and 210 through the fraction
     * string; zero or a negative target uses the target-off string with the current value only.
     */
    public final void setTemperatureText(@NonNull final TextView tv, final float current, final float target) {
        if(!isAvailable()) {
            return;
        }

        if (target > 0) {
            tv.setText(getString(R.string.temperature_fraction, current, target));
        }
        else {
            tv.setText(getString(R.string.temperature_fraction_target_off, current));
        }
    }

    /**
     * All ten tool fields and the bed are written whatever the nozzle count; initInformations
     * decides which ones are visible.
     */
    public void setTemperatures(final Temperature temp) {
        if(!isAvailable()) {
            return;
        }

        setTemperatureText(toolTemperature0, temp.getCurrentFor(0), temp.getTargetFor(0));
        setTemperatureText(toolTemperature1, temp.getCurrentFor(1), temp.getTargetFor(1));
        setTemperatureText(toolTemperature2, temp.getCurrentFor(2), temp.getTargetFor(2));
        setTemperatureText(toolTemperature3, temp.getCurrentFor(3), temp.getTargetFor(3));
        setTemperatureText(toolTemperature4, temp.getCurrentFor(4), temp.getTargetFor(4));
        setTemperatureText(toolTemperature5, temp.getCurrentFor(5), temp.getTargetFor(5));
        setTemperatureText(toolTemperature6, temp.getCurrentFor(6), temp.getTargetFor(6));
        setTemperatureText(toolTemperature7, temp.getCurrentFor(7), temp.getTargetFor(7));
        setTemperatureText(toolTemperature8, temp.getCurrentFor(8), temp.getTargetFor(8));
        setTemperatureText(toolTemperature9, temp.getCurrentFor(9), temp.getTargetFor(9));
        setTemperatureText(bedTemperature, temp.getCurrentBed(), temp.getTargetBed());
    }

    /**
     * The time is formatted by TimeTool before it is inserted into the string resource.
     */
    public void setRemainingTime(final long printTime) {
        if(!isAvailable()) {
            return;
        }

        // Update remaining time text
        remainingTimeText.setText(getString(R.string.notification_remaining_time, TimeTool.toEasyRead(printTime, true)));
    }

    /**
     * The value is divided by 10 before formatting, so 455 is passed to the string as 45.5.
     */
    public void setPrintProgress(final double progress) {
        if(!isAvailable()) {
            return;
        }

        // Update gcode progress text
        gcodeProgressText.setText(getString(R.string.notification_gcode_progress, progress / 10));
    }


    /**
     * Tears down only the player type of the method configured at the time of the call: it stops
     * playback, removes the view from its frame and nulls the field for the null checks in onTouch
     * and updateVideoLayout. Null fields are skipped, so a second call does nothing.
     */
    public void stopStreaming() {
        if(!isAvailable()) {
            return;
        }

        switch(ServerConfig.getStreamingMethod()){
            case MEDIA_PLAYER:
                if (mjpegView1 != null) {
                    mjpegView1.stopPlayback();
                    // The handler is stopped after the view; cameraHandler1 itself is not cleared,
                    // and onResume replaces it.
                    cameraHandler1.stopVideo();
                    this.videoFrame1.removeView(mjpegView1);
                    this.mjpegView1 = null;
                }

                // The second player is torn down only while hasSecondWebcam is still true.
                if(this.hasSecondWebcam) {
                    if (mjpegView2 != null) {
                        mjpegView2.stopPlayback();
                        cameraHandler2.stopVideo();
                        this.videoFrame2.removeView(mjpegView2);
                        this.mjpegView2 = null;
                    }
                }
                break;

            case WEB_VIEW:

                // Web views are stopped with stopLoading rather than stopPlayback.
                if (webView1 != null) {
                    webView1.stopLoading();
                    this.videoFrame1.removeView(webView1);
                    this.webView1 = null;
                }

                if(this.hasSecondWebcam) {
                    if (webView2 != null) {
                        webView2.stopLoading();
                        this.videoFrame2.removeView(webView2);
                        this.webView2 = null;
                    }
                }
                break;

            case SNAPSHOT:
                // Snapshot views use stopPlayback and have no separate handler to stop.
                if (snapshotView1 != null) {
                    snapshotView1.stopPlayback();
                    this.videoFrame1.removeView(snapshotView1);
                    this.snapshotView1 = null;
                }

                if(this.hasSecondWebcam) {
                    if (snapshotView2 != null) {
                        snapshotView2.stopPlayback();
                        this.videoFrame2.removeView(snapshotView2);
                        this.snapshotView2 = null;
                    }
                }
                break;

            case RTSP:
                // RTSP views follow the same stop, remove and null sequence.
                if (rtspView1 != null) {
                    rtspView1.stopPlayback();
                    this.videoFrame1.removeView(rtspView1);
                    this.rtspView1 = null;
                }

                if(this.hasSecondWebcam) {
                    if (rtspView2 != null) {
                        rtspView2.stopPlayback();
                        this.videoFrame2.removeView(rtspView2);
                        this.rtspView2 = null;
                    }
                }
                break;
        }
    }
}
