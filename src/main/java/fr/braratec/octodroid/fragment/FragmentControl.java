/*
 * Android fragment for manual printer control. Axis buttons and two joysticks send move and home
 * commands through AxisService. Vertical sliders for up to two fans, the bed, the chamber and each
 * nozzle send their targets when the user lets go, and pushed values move them back unless that
 * slider is being dragged. Lifecycle order matters: onCreate builds the handlers and empty slider
 * holders, onCreateView fills the holders with views, onViewCreated wires listeners and applies
 * ServerConfig, and onResume refreshes custom actions and printer state after the first layout
 * pass. setPrinterState turns controls on or off from the state string, and every command path
 * checks ScreenLockMode first.
 */
package fr.braratec.octodroid.fragment;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import fr.braratec.octodroid.Printoid;
import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.server.octoprint.model.printer.base.Temperature;
import fr.braratec.octodroid.api.service.octoprint.AxisService;
import fr.braratec.octodroid.api.service.octoprint.BabySteppingService;
import fr.braratec.octodroid.api.service.octoprint.PrinterBedService;
import fr.braratec.octodroid.api.service.octoprint.PrinterChamberService;
import fr.braratec.octodroid.api.service.octoprint.PrinterToolService;
import fr.braratec.octodroid.api.service.octoprint.ToolService;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.config.ScreenLockMode;
import fr.braratec.octodroid.config.ServerConfig;
import fr.braratec.octodroid.databinding.OctoControlSliderBinding;
import fr.braratec.octodroid.databinding.OctoControlSliderPrinterHeadBinding;
import fr.braratec.octodroid.config.enumeration.DashboardMode;
import fr.braratec.octodroid.customaction.CustomAction;
import fr.braratec.octodroid.customaction.CustomActionExecutor;
import fr.braratec.octodroid.customaction.CustomActionManager;
import fr.braratec.octodroid.customaction.CustomActionPosition;
import fr.braratec.octodroid.tool.AnalyticsHelper;
import fr.braratec.octodroid.tool.Vibration;
import fr.braratec.octodroid.tool.data.PreferencesManager;
import fr.braratec.octodroid.ui.ThemeManager;
import fr.braratec.octodroid.ui.adapter.TextSpinnerAdapter;
import fr.braratec.octodroid.ui.dialog.InputDialog;
import fr.braratec.octodroid.ui.dialog.Toast;
import fr.braratec.octodroid.ui.dialog.quickaction.ActionItem;
import fr.braratec.octodroid.ui.dialog.quickaction.QuickAction;
import fr.braratec.octodroid.ui.view.action.VerticalSeekBar;
import fr.braratec.octodroid.ui.view.image.animated.BorderImageView;
import fr.braratec.octodroid.ui.view.joystick.JoystickBearing;
import fr.braratec.octodroid.ui.view.joystick.JoystickDirection;
import fr.braratec.octodroid.ui.view.joystick.JoystickXYView;
import fr.braratec.octodroid.ui.view.joystick.JoystickZView;
import fr.braratec.octodroid.ui.view.joystick.OnJoystickActionListener;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import unnamed.CompletionHandler;
import unnamed.JoystickZUpCompletion;
import unnamed.JoystickZDownCompletion;
import unnamed.DialogClickListener;
import unnamed.ExtrusionClickListener;
import unnamed.ToolExtrudeCallback;
import unnamed.DelayedUnlockTask;
import unnamed.FakeAcknowledgmentCallback;
import unnamed.CompletionDispatcher;
import unnamed.JoystickLeftCompletion;
import unnamed.TextJoiner;
import unnamed.FileListCommand;
import unnamed.CompletionDispatcher2;
import unnamed.XLeftButtonCompletion;
import unnamed.XRightButtonCompletion;
import unnamed.YUpButtonCompletion;
import unnamed.MoreToolsRunnable;
import unnamed.ControlCompletionListener;
import unnamed.ZUpButtonCompletion;
import unnamed.ZDownButtonCompletion;
import unnamed.ToolSelectionListener;
import unnamed.HomeXyCompletion;
import unnamed.ToolsLayoutListener;
import unnamed.ClickHandler4;
import unnamed.DismissListener;
import unnamed.ConnectionCompletionListener;
import unnamed.DelayedResetTask;

/**
 * Fragment that acts as the listener for its own buttons, fixed sliders, value dialogs and
 * joysticks, so onClick, onLongClick and the seek bar callbacks tell sources apart by comparing
 * views or view ids. Nozzle sliders use their own NozzleSliderListener instead. View fields stay
 * null until onCreateView runs, and the methods that touch them rely on that order.
 */
@SuppressWarnings("FieldCanBeLocal")
public class FragmentControl extends OctoFragmentImpl implements View.OnClickListener,
                                                                 View.OnLongClickListener,
                                                                 SeekBar.OnSeekBarChangeListener,
                                                                 InputDialog.OnValueInputListener,
                                                                 OnJoystickActionListener
{
    //==============================================================================================
    // Constants
    //==============================================================================================

    public static final int     defaultIndex    = -1;
    public static final int     INITIAL_VALUE   = 0;
    /**
     * How long a value message stays up before hideMessageTask runs: TimeUnit converts 2 seconds
     * to 2000 ms.
     */
    public static final long    MESSAGE_DURATION = TimeUnit.SECONDS.toMillis(2);
    /**
     * Delay before extrudeTimeoutTask runs on loadingHandler after a multi-tool extrusion starts:
     * 30 seconds, which is 30000 ms.
     */
    public static final long    LOADING_TIMEOUT = TimeUnit.SECONDS.toMillis(30);

    //==============================================================================================
    // Internal classes
    //==============================================================================================

    public interface ControlMarker {
    }

    //==============================================================================================
    // Attributes
    //==============================================================================================

    public ConstraintLayout        rootLayout;

    public BorderImageView         xLeftButton;
    public BorderImageView         xRightButton;
    public BorderImageView         yUpButton;
    public BorderImageView         yDownButton;
    public BorderImageView         zUpButton;
    public BorderImageView         zDownButton;
    public BorderImageView         homeXyButton;
    public BorderImageView         homeZButton;

    public BorderImageView         extrudeButton;
    public BorderImageView         retractButton;

    public View moreToolsButton;

    public BorderImageView         topLeftActionButton;
    public BorderImageView         topRightActionButton;
    public BorderImageView         bottomLeftActionButton;
    public BorderImageView         bottomRightActionButton;

    /**
     * Holders for the fixed sliders, created empty in onCreate and filled in onCreateView. Their
     * drag state is kept in the fanTracking, fan2Tracking, bedTracking and chamberTracking fields,
     * not in the holder's own tracking flag.
     */
    public SliverHolder            fanSlider;
    public SliverHolder            fan2Slider;
    public SliverHolder            bedSlider;
    public SliverHolder            chamberSlider;
    /**
     * One holder per nozzle, in tool order, so list index N is tool N. setToolsCount rebuilds the
     * list, and every lookup by tool id first checks the id against its size.
     */
    public ArrayList<SliverHolder> extruderSliders;

    public LinearLayout            extSlidersContainer;

    public ViewGroup               motorsContainer;
    public ViewGroup               toolValueContainer;
    public HorizontalScrollView    toolsScroll;
    public AppCompatTextView       toolValueMessage;

    public View standardXyControl;
    public View standardZControl;

    public JoystickXYView joystickXy;
    public JoystickZView joystickZ;

    /**
     * Each flag is true between onStartTrackingTouch and onStopTrackingTouch for its slider. While
     * it is set, server pushes through setTargetHotBed, setTargetChamber, setTargetFanSpeed and
     * setFanSpeed leave that slider alone, so an update arriving mid-drag does not move the thumb
     * under the user's finger.
     */
    public boolean                         bedTracking;
    public boolean                         chamberTracking;
    public boolean                         fanTracking;
    public boolean                         fan2Tracking;

    /**
     * defaultIndex (-1) means no tool has been picked. With more than one extruder, extrude opens
     * the tool selection dialog while the value is -1 and extrudes directly otherwise.
     */
    public int                             selectedTool                = defaultIndex;

    public Vibration                       vibration;

    public CustomActionManager             actionManager;
    public CustomActionExecutor            actionExecutor;

    /**
     * Both handlers run on the main looper, so their tasks can touch views. messageHandler only
     * carries hideMessageTask and loadingHandler only carries extrudeTimeoutTask, so each
     * removeCallbacks call cancels just that one pending task.
     */
    public Handler                         loadingHandler;
    public Handler                         messageHandler;
    /**
     * Posted by showMessage after MESSAGE_DURATION and removed before every new message and on a
     * tap on the value panel, so at most one is pending at a time.
     */
    public final DelayedUnlockTask         hideMessageTask             = new DelayedUnlockTask(this, 8);
    /**
     * Removed and posted again on each multi-tool extrusion, so only the latest extrusion's
     * timeout is pending.
     */
    public final DelayedResetTask          extrudeTimeoutTask          = new DelayedResetTask(this, 5);

    public SharedPreferences               settings;

    /**
     * Last state string passed to setPrinterState, stored even when the views are not ready. Move
     * handlers compare it with "Printing" to get the isPrinting flag they pass to AxisService.
     */
    public String                          printerState;
    /**
     * Full-screen flag used when the dashboard is not in TABS mode. In TABS mode isFullScreen
     * returns true without reading it.
     */
    public boolean                         forcedFullScreen;

    //==============================================================================================
    // Utils
    //==============================================================================================

    @Override
    public boolean isFullScreen() {
        // Reloads AppConfig on every call, so a change to the dashboard mode takes effect on the
        // next query. When the fragment is unavailable the TABS check is skipped and the stored
        // flag decides.
        if (isAvailable()) {
            AppConfig.load(getHomeActivity());
            if (AppConfig.getDashboardMode() == DashboardMode.TABS) {
                return true;
            }
        }

        return forcedFullScreen;
    }

    @Override
    public void setFullScreen(boolean fullScreen) {
        // In TABS mode the requested value is ignored and the flag is forced to true. Otherwise
        // the flag takes the value the caller passed.
        if (isAvailable()) {
            AppConfig.load(getHomeActivity());
            if (AppConfig.getDashboardMode() == DashboardMode.TABS) {
                forcedFullScreen = true;
                return;
            }
        }

        forcedFullScreen = fullScreen;
    }

    //==============================================================================================
    // UI
    //==============================================================================================

    public final void showDelayedMessage(@NonNull String message, final boolean isVibrationNeeded, final boolean isNewToast) {
        // Posts the message runnable to the UI thread only when both flags are true. With either
        // flag false the call does nothing.
        if (isVibrationNeeded && isNewToast) {
            getHomeActivity().runOnUiThread(new FileListCommand(6, this, message));
        }
    }

    /**
     * Shows a value message in the panel that takes the place of the motor controls. Removing the
     * pending hide task first restarts the 2000 ms window: a message at t=0 followed by another at
     * t=1500 ms stays up until t=3500 ms. Must run on the main thread and after onCreateView,
     * because it touches views and messageHandler.
     */
    public final void showMessage(@NonNull String message, boolean isNewToast) {
        // manage display
        messageHandler.removeCallbacks(hideMessageTask);

        // The containers are swapped only when the value panel is hidden, so a message that
        // follows another one just replaces the text.
        if (toolValueContainer.getVisibility() == View.GONE) {
            motorsContainer.setVisibility(View.GONE);
            toolValueContainer.setVisibility(View.VISIBLE);
        }
        messageHandler.postDelayed(hideMessageTask, MESSAGE_DURATION);

        toolValueMessage.setText(message);

        // If necessary show as Toast.
        if (isNewToast) {
            // The big toast is shown in addition to the panel, not instead of it.
            getHomeActivity().getBigToast().pop(message, Toast.Type.INFO);
        }
    }

    /**
     * Picks one of four strings. The fan number appears in the text only when ServerConfig reports
     * more than one fan, and a value of 0 uses the "off" wording. Example: two fans, fanIndex 1,
     * value 40 gives fan_level_index formatted with 1 and 40. fanIndex is passed to the string as
     * given, so slider callbacks pass 0 for the first fan and 1 for the second.
     */
    public final void showFanLevel(final int fanIndex, int value, boolean showToast) {
        String toolState;

        if (ServerConfig.getFansCount() > 1) {
            if (value == 0) {
                toolState = getString(R.string.fan_level_index_off, fanIndex);
            }
            else {
                toolState = getString(R.string.fan_level_index, fanIndex, value);
            }
        }
        else {
            if (value == 0) {
                toolState = getString(R.string.fan_level_off);
            }
            else {
                toolState = getString(R.string.fan_level, value);
            }
        }

        showMessage(toolState, showToast);
    }

    public final void showChamberLevel(int value, boolean showToast) {
        String toolState;

        if (value == 0) {
            toolState = getString(R.string.chamber_level_off);
        }
        else {
            toolState = getString(R.string.chamber_level, value);
        }

        showMessage(toolState, showToast);
    }

    /**
     * Same off-or-level choice as showChamberLevel, with the bed strings: 0 shows
     * hot_bed_level_off and any other value is passed to hot_bed_level.
     */
    public final void showBedLevel(int value, boolean showToast) {
        String bedState;

        if (value == 0) {
            bedState = getString(R.string.hot_bed_level_off);
        }
        else {
            bedState = getString(R.string.hot_bed_level, value);
        }

        showMessage(bedState, showToast);
    }

    /**
     * Display Extruder message.
     *
     * @param toolId    ID of Extruder.
     * @param value     Extruder temp.
     * @param showToast True if a Toast has to be displayed in addition.
     */
    public final void showExtruderLevel(int toolId, int value, boolean showToast) {
        // The tool id appears in the text only when more than one nozzle is configured, and it is
        // passed to the string without any offset.
        String toolState;

        if (ServerConfig.getExtruderNozzleCount() > 1) {
            if (value == 0) {
                toolState = getString(R.string.printer_headX_level_off, toolId);
            }
            else {
                toolState = getString(R.string.printer_headX_level, toolId, value);
            }
        }
        else {
            if (value == 0) {
                toolState = getString(R.string.printer_head_level_off);
            }
            else {
                toolState = getString(R.string.printer_head_level, value);
            }
        }

        showMessage(toolState, showToast);
    }

    //==============================================================================================
    // Sliver sliders management
    //==============================================================================================

    public final void showFanSpeedAlert() {
        // The preference read defaults to true, so the alert shows until the preference is stored
        // as false. It is called after every fan speed the user sends from a slider, a dialog or
        // an increment.
        boolean shouldShow = settings.getBoolean("alert-fan-speed-value", true);

        if (shouldShow) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getHomeActivity(), ThemeManager.getAlertDialogTheme());
            alertDialog.setTitle(getString(R.string.alert_fan_speed_value_title));
            alertDialog.setMessage(getString(R.string.alert_fan_speed_value_message));
            alertDialog.setPositiveButton(R.string.ok, new DialogClickListener(this, 2));
            alertDialog.show();
        }
    }

    //==============================================================================================
    // In app
    //==============================================================================================

    public final void customizeControls(CustomActionPosition position) {
        getHomeActivity().getActions().onActionCustomizeControls(position);
    }

    @NonNull
    public final BorderImageView getCustomActionButton(CustomActionPosition position) {
        // Any position other than the first three, BOTTOM_RIGHT included, maps to the bottom-right
        // button, so this never returns null once the views are bound.
        switch (position) {
            case TOP_LEFT:
                return topLeftActionButton;
            case TOP_RIGHT:
                return topRightActionButton;
            case BOTTOM_LEFT:
                return bottomLeftActionButton;
            default:
                return bottomRightActionButton;
        }
    }

    public final void executeCustomAction(BorderImageView view, CustomActionPosition position) {
        CustomAction action = actionManager.getCustomActionAt(position);

        // A slot that is NotSet or Empty opens customization for its position instead of running
        // anything. Any other action goes to the executor along with its button.
        if (action instanceof CustomAction.NotSet || action instanceof CustomAction.Empty) {
            customizeControls(position);
        }
        else {
            actionExecutor.execute(action, view);
        }
    }

    /**
     * Returns the pixel width of one tool button. The raw count is baseCount + toolsCount + one
     * for a fan + one for a bed, and it is then capped by screen mode. Before toolsScroll has been
     * laid out its width is 0 and WRAP_CONTENT is returned instead of a pixel value.
     */
    public final int computeToolButtonWidth(int baseCount, int toolsCount, boolean hasFan, boolean hasBed) {
        // Dimension.
        int buttonWidth     = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Button counts.
        int columnCount     = baseCount + toolsCount + (hasFan ? 1 : 0) + (hasBed ? 1 : 0);

        // Cases 1 to 4 keep the count unchanged. Five or more are capped: at 4 when not full
        // screen, at 5 in full-screen landscape, and at 5, 6 or 7 in full-screen portrait
        // depending on the count.
        if (toolsScroll.getWidth() > 0) {
            switch (columnCount) {
                case 1:
                    columnCount = 1;
                    break;

                case 2:
                    columnCount = 2;
                    break;

                case 3:
                    columnCount = 3;
                    break;

                case 4:
                    columnCount = 4;
                    break;

                case 5:
                    if (isFullScreen()) {
                        columnCount = 5;
                    }
                    else {
                        columnCount = 4;
                    }
                    break;

                case 6:
                    if (isFullScreen()) {
                        if (isLandscape()) {
                            columnCount = 5;
                        }
                        else {
                            columnCount = 6;
                        }
                    }
                    else {
                        columnCount = 4;
                    }
                    break;

                // Counts of 7 or more, and also 0 or less, land here, so the divisor set below is
                // always at least 4 and never zero.
                default:
                    if (isFullScreen()) {
                        if (isLandscape()) {
                            columnCount = 5;
                        }
                        else {
                            columnCount = 7;
                        }
                    }
                    else {
                        columnCount = 4;

                    }
                    break;
            }

            // Example: scroll width 1080 with a raw count of 6 gives 1080/6 = 180 in full-screen
            // portrait, 1080/5 = 216 in full-screen landscape and 1080/4 = 270 otherwise. Integer
            // division drops any remainder.
            buttonWidth = toolsScroll.getWidth() / columnCount;
        }

        return buttonWidth;
    }

    //==============================================================================================
    // Lifecycle
    //==============================================================================================

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Creates only objects that do not need views, so that onCreateView can write view
        // references into the holders created here. Nothing here may touch a view field, since
        // those are still null.
        super.onCreate(savedInstanceState);

        loadingHandler          = new Handler(Looper.getMainLooper());
        messageHandler          = new Handler(Looper.getMainLooper());
        settings                = PreferencesManager.getSettings(getHomeActivity());
        actionManager           = new CustomActionManager(getHomeActivity());
        actionExecutor          = new CustomActionExecutor(getHomeActivity(), getHomeActivity().getActions());
        fanSlider               = new SliverHolder();
        fan2Slider              = new SliverHolder();
        bedSlider               = new SliverHolder();
        chamberSlider           = new SliverHolder();
        extruderSliders         = new ArrayList<>();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The listener removes itself on its first call, so the custom actions and printer state
        // are refreshed once per resume, after views have sizes. The state is read from the app
        // cache at that moment, not from printerState.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // Update custom actions.
                setCustomActions();

                // Update printer state.
                setPrinterState(Printoid.getCache().getConnection().getCurrent().getState());
            }
        });

        // Used to expand toggle button area.
        Rect bedBounds = new Rect();
        // The delegate gives the whole visible area of each slider row, as measured when onResume
        // runs, to its seek bar. A touch anywhere in the row then drives the slider.
        bedSlider.sliderLayout.getLocalVisibleRect(bedBounds);
        bedSlider.sliderLayout.setTouchDelegate(new TouchDelegate(bedBounds, bedSlider.seekBar));

        // Used to expand toggle button area.
        Rect chamberBounds = new Rect();
        chamberSlider.sliderLayout.getLocalVisibleRect(chamberBounds);
        chamberSlider.sliderLayout.setTouchDelegate(new TouchDelegate(chamberBounds, chamberSlider.seekBar));

        // Used to expand toggle button area.
        Rect fanBounds = new Rect();
        fanSlider.sliderLayout.getLocalVisibleRect(fanBounds);
        fanSlider.sliderLayout.setTouchDelegate(new TouchDelegate(fanBounds, fanSlider.seekBar));

        // Used to expand toggle button area.
        Rect fan2Bounds = new Rect();
        fan2Slider.sliderLayout.getLocalVisibleRect(fan2Bounds);
        fan2Slider.sliderLayout.setTouchDelegate(new TouchDelegate(fan2Bounds, fan2Slider.seekBar));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(isFullScreen() ? R.layout.octo_control_layout_fullscreen : R.layout.octo_control_layout, container, false);

        // Every lookup below comes from whichever of the two layouts was inflated, chosen by
        // isFullScreen at inflation time, so both layouts must define each id used here.
        rootLayout = rootView.findViewById(R.id.viewGroup_root_control);

        xLeftButton     = rootView.findViewById(R.id.iv_control_x_left);
        xRightButton    = rootView.findViewById(R.id.iv_control_x_right);
        yUpButton       = rootView.findViewById(R.id.iv_control_y_up);
        yDownButton     = rootView.findViewById(R.id.iv_control_y_down);
        zUpButton       = rootView.findViewById(R.id.iv_control_z_up);
        zDownButton     = rootView.findViewById(R.id.iv_control_z_down);
        homeXyButton    = rootView.findViewById(R.id.iv_control_home_xy);
        homeZButton     = rootView.findViewById(R.id.iv_control_home_z);

        extrudeButton   = rootView.findViewById(R.id.iv_control_extrude);
        retractButton   = rootView.findViewById(R.id.iv_control_retract);

        moreToolsButton   = rootView.findViewById(R.id.iv_more_tools);

        topLeftActionButton         = rootView.findViewById(R.id.civ_top_left);
        topRightActionButton        = rootView.findViewById(R.id.civ_top_right);
        bottomLeftActionButton      = rootView.findViewById(R.id.civ_bottom_left);
        bottomRightActionButton     = rootView.findViewById(R.id.civ_bottom_right);

        extSlidersContainer = rootView.findViewById(R.id.ll_ext_sliders_container);

        // Each fixed holder gets its container, icon, seek bar and row layout from the layout.
        // Unlike the nozzle holders, its view field is left unset.
        fanSlider.container         = rootView.findViewById(R.id.ll_fan_slider_container);
        fanSlider.icon              = rootView.findViewById(R.id.iv_picto_fan);
        fanSlider.seekBar           = rootView.findViewById(R.id.sb_fan);
        fanSlider.sliderLayout      = rootView.findViewById(R.id.ll_fan_slider);

        fan2Slider.container        = rootView.findViewById(R.id.ll_fan2_slider_container);
        fan2Slider.icon             = rootView.findViewById(R.id.iv_picto_fan2);
        fan2Slider.seekBar          = rootView.findViewById(R.id.sb_fan2);
        fan2Slider.sliderLayout     = rootView.findViewById(R.id.ll_fan_slider2);

        bedSlider.container         = rootView.findViewById(R.id.ll_bed_slider_container);
        bedSlider.icon              = rootView.findViewById(R.id.iv_picto_hot_bed);
        bedSlider.seekBar           = rootView.findViewById(R.id.sb_hot_bed);
        bedSlider.sliderLayout      = rootView.findViewById(R.id.ll_bed_slider);

        chamberSlider.container         = rootView.findViewById(R.id.ll_chamber_slider_container);
        chamberSlider.icon              = rootView.findViewById(R.id.iv_picto_chamber);
        chamberSlider.seekBar           = rootView.findViewById(R.id.sb_hot_chamber);
        chamberSlider.sliderLayout      = rootView.findViewById(R.id.ll_chamber_slider);

        motorsContainer         = rootView.findViewById(R.id.vg_control_motors_container);
        toolValueContainer      = rootView.findViewById(R.id.vg_tool_adjustment_value);
        toolsScroll         = rootView.findViewById(R.id.hsv_control_tools_container);
        toolValueMessage        = rootView.findViewById(R.id.tv_tool_value_message);

        standardXyControl = rootView.findViewById(R.id.standard_control_xy);
        standardZControl = rootView.findViewById(R.id.standard_control_z);

        joystickXy = rootView.findViewById(R.id.joystick_control_xy);
        joystickZ = rootView.findViewById(R.id.joystick_control_z);

        // Return view.
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Wires every listener before configuring the sliders, because clamping a slider below can
        // call onStopTrackingTouch and so send a command straight away. The vibration object is
        // created here, and click handlers need it to exist before the first tap.
        super.onViewCreated(view, savedInstanceState);

        // Init click events.
        xLeftButton.setOnClickListener(this);
        xRightButton.setOnClickListener(this);
        yUpButton.setOnClickListener(this);
        yDownButton.setOnClickListener(this);
        zUpButton.setOnClickListener(this);
        zDownButton.setOnClickListener(this);
        homeXyButton.setOnClickListener(this);
        homeZButton.setOnClickListener(this);
        extrudeButton.setOnClickListener(this);
        retractButton.setOnClickListener(this);
        moreToolsButton.setOnClickListener(this);
        toolValueContainer.setOnClickListener(this);

        // Init long click events.
        extrudeButton.setOnLongClickListener(this);
        retractButton.setOnLongClickListener(this);

        fanSlider.seekBar.setOnSeekBarChangeListener(this);
        fan2Slider.seekBar.setOnSeekBarChangeListener(this);
        bedSlider.seekBar.setOnSeekBarChangeListener(this);
        chamberSlider.seekBar.setOnSeekBarChangeListener(this);

        fanSlider.icon.setOnClickListener(this);
        fan2Slider.icon.setOnClickListener(this);
        bedSlider.icon.setOnClickListener(this);
        chamberSlider.icon.setOnClickListener(this);

        joystickXy.setOnJoystickActionListener(this);
        joystickZ.setOnJoystickActionListener(this);

        topLeftActionButton.setOnClickListener(this);
        topLeftActionButton.setOnLongClickListener(this);
        topRightActionButton.setOnClickListener(this);
        topRightActionButton.setOnLongClickListener(this);
        bottomLeftActionButton.setOnClickListener(this);
        bottomLeftActionButton.setOnLongClickListener(this);
        bottomRightActionButton.setOnClickListener(this);
        bottomRightActionButton.setOnLongClickListener(this);

        // Needed before any click, long-click or joystick callback, since all of them call
        // vibration.
        vibration = new Vibration(getHomeActivity());

        // Reset fan sliders.
        int progress = fanSlider.seekBar.getProgress();

        // Fan sliders work in percent with a maximum of 100. A progress above 100 left from an
        // earlier maximum is clamped, and onStopTrackingTouch then sends the clamped speed,
        // subject to the screen lock.
        fanSlider.seekBar.setMax(100);
        if (progress > 100) {
            fanSlider.seekBar.setProgressAndThumb(100);
            onStopTrackingTouch(fanSlider.seekBar);
        }
        else {
            fanSlider.seekBar.setProgressAndThumb(progress);
        }

        progress = fan2Slider.seekBar.getProgress();

        fan2Slider.seekBar.setMax(100);
        if (progress > 100) {
            fan2Slider.seekBar.setProgressAndThumb(100);
            onStopTrackingTouch(fan2Slider.seekBar);
        }
        else {
            fan2Slider.seekBar.setProgressAndThumb(progress);
        }

        // Set hot bed max temp.
        setMaxHotBed(ServerConfig.getMaxHotBed());

        // Set hot bed slider visibility.
        enableHotBed(ServerConfig.isEnableHotBed());

        // Set chamber max temp.
        setMaxChamber(ServerConfig.getMaxChamber());

        // Set chamber slider visibility.
        enableChamber(ServerConfig.isEnableChamber());

        // Set tool buttons.
        setToolsCount(ServerConfig.getExtruderNozzleCount(), ServerConfig.getFansCount());

        // Also adds a one-shot layout listener for tool button widths. setToolsCount just above
        // adds the same kind of listener, so two are registered during view setup.
        initSlicersCount();

        // Must run after the joystick and standard control views are bound, because it sets their
        // visibility.
        switchAdvancedMode();

        // init button actions.
        setCustomActions();

        // init buttons theme.
        ThemeManager.applyTheme(getHomeActivity(), rootLayout, AppConfig.getThemeIndex());
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags update the message. Programmatic changes such as setProgressAndThumb
        // from server pushes pass false and leave the panel as it is.
        if (fromUser) {
            if (seekBar.getId() == fanSlider.seekBar.getId()) {
                showFanLevel(0, seekBar.getProgress(), false);
            }
            else if (seekBar.getId() == fan2Slider.seekBar.getId()) {
                showFanLevel(1, seekBar.getProgress(), false);
            }
            else if (seekBar.getId() == bedSlider.seekBar.getId()) {
                showBedLevel(seekBar.getProgress(), false);
            }
            else if (seekBar.getId() == chamberSlider.seekBar.getId()) {
                showChamberLevel(seekBar.getProgress(), false);
            }
        }
    }

    //==============================================================================================
    // Listeners
    //==============================================================================================

    @Override
    public void onClick(View v) {
        // Message panel click event.
        if (v.equals(toolValueContainer)) {
            // A tap on the value panel only closes it early and cancels the pending hide task. It
            // sends no command, which is why it comes before the screen-lock check.
            vibration.small();

            messageHandler.removeCallbacks(hideMessageTask);

            // The visibility check keeps a second tap from swapping the containers back the wrong
            // way.
            if (toolValueContainer.getVisibility() == View.VISIBLE) {
                motorsContainer.setVisibility(View.VISIBLE);
                toolValueContainer.setVisibility(View.GONE);
            }
        }
        else {
            // Check current Screen-Lock mode before sending any critical commands.
            if (!ScreenLockMode.canSendCriticalCommands(getActivity())) {
                // Every other view sends a command or opens an input, so all of them are blocked,
                // without vibration, when the lock forbids critical commands.
                return;
            }

            // We received an action from another button, so vibrate.
            vibration.normal();

            // Custom actions.
            if (v.equals(topLeftActionButton)) {
                // Custom action buttons are checked first and return at once, so they never reach
                // the move handling below.
                executeCustomAction(topLeftActionButton, CustomActionPosition.TOP_LEFT);
                return;
            }
            else if (v.equals(topRightActionButton)) {
                executeCustomAction(topRightActionButton, CustomActionPosition.TOP_RIGHT);
                return;
            }
            else if (v.equals(bottomLeftActionButton)) {
                executeCustomAction(bottomLeftActionButton, CustomActionPosition.BOTTOM_LEFT);
                return;
            }
            else if (v.equals(bottomRightActionButton)) {
                executeCustomAction(bottomRightActionButton, CustomActionPosition.BOTTOM_RIGHT);
                return;
            }

            // Fans, Bed and Chamber values.
            if (v.equals(fanSlider.icon)) {
                // Each icon opens a value dialog that starts at the slider's current progress and
                // spans 0 to the slider's maximum. The dialog type tells onValueInput which slider
                // and command the answer belongs to.
                new InputDialog(
                        getHomeActivity(),
                        getString(R.string.input_fan_level, 1),
                        fanSlider.seekBar.getProgress(),
                        0,
                        fanSlider.seekBar.getMax(),
                        InputDialog.Type.getFanType(0),
                        this
                ).show();
                return;
            }
            else if (v.equals(fan2Slider.icon)) {
                new InputDialog(
                        getHomeActivity(),
                        getString(R.string.input_fan_level, 2),
                        fan2Slider.seekBar.getProgress(),
                        0,
                        fan2Slider.seekBar.getMax(),
                        InputDialog.Type.getFanType(1),
                        this
                ).show();
                return;
            }
            else if (v.equals(bedSlider.icon)) {
                new InputDialog(
                        getHomeActivity(),
                        getString(R.string.input_bed_level),
                        bedSlider.seekBar.getProgress(),
                        0,
                        bedSlider.seekBar.getMax(),
                        InputDialog.Type.getBedType(),
                        this
                ).show();
                return;
            }
            else if (v.equals(chamberSlider.icon)) {
                new InputDialog(
                        getHomeActivity(),
                        getString(R.string.input_chamber_level),
                        chamberSlider.seekBar.getProgress(),
                        0,
                        chamberSlider.seekBar.getMax(),
                        InputDialog.Type.getChamberType(),
                        this
                ).show();
                return;
            }

            // Computed once for every move button. It is passed to AxisService and to each
            // completion so both can act differently while a print is running.
            boolean isPrinting = TextUtils.equals(printerState, "Printing");

            if (v.equals(xLeftButton)) {
                xLeftButton.startLoading();
                // Each move uses the distance from ServerConfig and shows loading on its own
                // button. The completion object is given the fragment and the printing flag.
                AxisService.xLeft(ServerConfig.getMoveDistance(), true, isPrinting,
                                  new XLeftButtonCompletion(this, isPrinting, 0));
            }
            else if (v.equals(xRightButton)) {
                xRightButton.startLoading();
                AxisService.xRight(ServerConfig.getMoveDistance(), true, isPrinting,
                                   new XRightButtonCompletion(this, isPrinting));

            }
            else if (v.equals(yUpButton)) {
                yUpButton.startLoading();
                AxisService.yUp(ServerConfig.getMoveDistance(), true, isPrinting,
                                new YUpButtonCompletion(this, isPrinting));
            }
            else if (v.equals(yDownButton)) {
                yDownButton.startLoading();
                AxisService.yDown(ServerConfig.getMoveDistance(), true, isPrinting,
                                  new ControlCompletionListener(this, isPrinting, 0));
            }
            else if (v.equals(zUpButton)) {
                zUpButton.startLoading();
                AxisService.zUp(ServerConfig.getMoveDistance(), true, isPrinting,
                                new ZUpButtonCompletion(this, isPrinting, 0));
            }
            else if (v.equals(zDownButton)) {
                zDownButton.startLoading();
                AxisService.zDown(ServerConfig.getMoveDistance(), true, isPrinting,
                                  new ZDownButtonCompletion(this, isPrinting, 0));
            }
            else if (v.equals(homeXyButton)) {
                homeXyButton.startLoading();
                // Homing takes no distance or printing flag, only a completion.
                AxisService.xyHome(new HomeXyCompletion(this, 1));
            }
            else if (v.equals(homeZButton)) {
                homeZButton.startLoading();
                AxisService.zHome(new ConnectionCompletionListener(this, 1));
            }
            else if (v.equals(extrudeButton)) {
                AnalyticsHelper.sendAnalyticsEvent(AnalyticsHelper.Event.UI_ACTION,
                                            AnalyticsHelper.ItemCategory.BUTTON_CLICKED,
                                            "extrude");
                // Analytics is sent before extrude, so a click is recorded even when extrude then
                // opens the tool dialog or is stopped by the screen lock.
                extrude(extrudeButton, true);
            }
            else if (v.equals(retractButton)) {
                AnalyticsHelper.sendAnalyticsEvent(AnalyticsHelper.Event.UI_ACTION,
                                            AnalyticsHelper.ItemCategory.BUTTON_CLICKED,
                                            "retract");
                extrude(retractButton, false);
            }
            else if (v.equals(moreToolsButton)) {
                AnalyticsHelper.sendAnalyticsEvent(AnalyticsHelper.Event.UI_ACTION,
                                            AnalyticsHelper.ItemCategory.BUTTON_CLICKED,
                                            "more_tools");
                // Runs the more-tools runnable through runOnUiThread. Because onClick already runs
                // on the main thread, it normally runs at once.
                getHomeActivity().runOnUiThread(new MoreToolsRunnable(this, 1));
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Check current Screen-Lock mode before sending any critical commands.
        if (!ScreenLockMode.canSendCriticalCommands(getActivity())) {
            // Returning false when locked leaves the long press unconsumed, so no shortcut menu or
            // customization opens.
            return false;
        }

        // We received an action from another button, so vibrate.
        vibration.normal();

        // Long press on extrude or retract opens the distance shortcut menu. On a custom action
        // button it opens customization, even when the slot already has an action.
        if (v.equals(extrudeButton)) {
            showShortcutMenu(true);
            return true;
        }
        else if (v.equals(retractButton)) {
            showShortcutMenu(false);
            return true;
        }
        else if (v.equals(topLeftActionButton)) {
            customizeControls(CustomActionPosition.TOP_LEFT);
            return true;
        }
        else if (v.equals(topRightActionButton)) {
            customizeControls(CustomActionPosition.TOP_RIGHT);
            return true;
        }
        else if (v.equals(bottomLeftActionButton)) {
            customizeControls(CustomActionPosition.BOTTOM_LEFT);
            return true;
        }
        else if (v.equals(bottomRightActionButton)) {
            customizeControls(CustomActionPosition.BOTTOM_RIGHT);
            return true;
        }

        return false;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Sets the matching tracking flag so pushed targets are ignored during the drag, and shows
        // the current value right away.
        if (seekBar.getId() == fanSlider.seekBar.getId()) {
            fanTracking = true;
            showFanLevel(0, seekBar.getProgress(), false);
        }
        else if (seekBar.getId() == fan2Slider.seekBar.getId()) {
            fan2Tracking = true;
            showFanLevel(1, seekBar.getProgress(), false);
        }
        else if (seekBar.getId() == bedSlider.seekBar.getId()) {
            bedTracking = true;
            showBedLevel(seekBar.getProgress(), false);
        }
        else if (seekBar.getId() == chamberSlider.seekBar.getId()) {
            chamberTracking = true;
            showChamberLevel(seekBar.getProgress(), false);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar.getId() == fanSlider.seekBar.getId()) {
            // Analytics and the tracking flag are handled before the screen-lock check, so a
            // locked screen still ends the drag state but sends nothing.
            AnalyticsHelper.sendAnalyticsEvent(AnalyticsHelper.Event.UI_ACTION,
                                        AnalyticsHelper.ItemCategory.SLIDER,
                                        "fan_0");
            fanTracking = false;

            // Compares the bar object itself after matching by id, so a different bar that happens
            // to share the id does not send a command.
            if (seekBar.equals(fanSlider.seekBar)) {
                // Check current Screen-Lock mode before sending any critical commands.
                if (!ScreenLockMode.canSendCriticalCommands(getActivity())) {
                    return;
                }

                // Percent becomes the 0 to 255 range with integer math: 50% gives 50*255/100 =
                // 127, and 100% gives 255. Math.min caps anything over 100% at 255.
                ToolService.setFanSpeedAsync(0, Math.min(fanSlider.seekBar.getProgress() * 255 / 100, 255));
                showFanSpeedAlert();
            }
        }
        else if (seekBar.getId() == fan2Slider.seekBar.getId()) {
            AnalyticsHelper.sendAnalyticsEvent(AnalyticsHelper.Event.UI_ACTION,
                                        AnalyticsHelper.ItemCategory.SLIDER,
                                        "fan_1");
            fan2Tracking = false;

            if (seekBar.equals(fan2Slider.seekBar)) {
                // Check current Screen-Lock mode before sending any critical commands.
                if (!ScreenLockMode.canSendCriticalCommands(getActivity())) {
                    return;
                }

                ToolService.setFanSpeedAsync(1, Math.min(fan2Slider.seekBar.getProgress() * 255 / 100, 255));
                showFanSpeedAlert();
            }
        }
        else if (seekBar.getId() == bedSlider.seekBar.getId()) {
            AnalyticsHelper.sendAnalyticsEvent(AnalyticsHelper.Event.UI_ACTION,
                                        AnalyticsHelper.ItemCategory.SLIDER,
                                        "hot_bed");
            bedTracking = false;

            if (seekBar.equals(bedSlider.seekBar)) {
                // Check current Screen-Lock mode before sending any critical commands.
                if (!ScreenLockMode.canSendCriticalCommands(getActivity())) {
                    return;
                }

                // The bed and chamber sliders send their progress as the target temperature with
                // no conversion.
                PrinterBedService.setBedTargetAsync(bedSlider.seekBar.getProgress());
            }
        }
        else if (seekBar.getId() == chamberSlider.seekBar.getId()) {
            AnalyticsHelper.sendAnalyticsEvent(AnalyticsHelper.Event.UI_ACTION,
                                        AnalyticsHelper.ItemCategory.SLIDER,
                                        "chamber");
            chamberTracking = false;

            if (seekBar.equals(chamberSlider.seekBar)) {
                // Check current Screen-Lock mode before sending any critical commands.
                if (!ScreenLockMode.canSendCriticalCommands(getActivity())) {
                    return;
                }

                PrinterChamberService.setChamberTargetAsync(chamberSlider.seekBar.getProgress());
            }
        }
    }

    @Override
    public void onValueInput(@NonNull InputDialog.Type requestType, int value) {
        // Check current Screen-Lock mode before sending any critical commands.
        if (!ScreenLockMode.canSendCriticalCommands(getActivity())) {
            // Answers from the value dialogs. When locked, nothing is sent and the slider is not
            // updated, so the screen keeps showing the old value.
            return;
        }

        switch (requestType) {
            case FAN_1:
            case FAN_2: {
                // FAN_1 and FAN_2 share one branch. getFanIndex gives the index sent to the
                // server, and the type itself picks which slider moves.
                int fanIdx = InputDialog.Type.getFanIndex(requestType);
                ToolService.setFanSpeedAsync(fanIdx, Math.min(value * 255 / 100, 255));
                if (requestType == InputDialog.Type.FAN_1) {
                    fanSlider.seekBar.setProgressAndThumb(value);
                }
                else {
                    fan2Slider.seekBar.setProgressAndThumb(value);
                }
                showFanLevel(InputDialog.Type.getFanIndex(requestType), value, false);

                showFanSpeedAlert();
                break;
            }


            case BED:
                PrinterBedService.setBedTargetAsync(value);

                showBedLevel(value, false);
                bedSlider.seekBar.setProgressAndThumb(value);
                break;


            case CHAMBER:
                PrinterChamberService.setChamberTargetAsync(value);

                showChamberLevel(value, false);
                chamberSlider.seekBar.setProgressAndThumb(value);
                break;


            default: {
                // Any other type is treated as a nozzle. The extruder index from the type selects
                // both the tool sent to the server and the slider that moves, so it must lie below
                // extruderSliders.size() or get throws IndexOutOfBoundsException.
                PrinterToolService.setToolTargetAsync(InputDialog.Type.getExtruderIndex(requestType), value);

                showExtruderLevel(InputDialog.Type.getExtruderIndex(requestType), value, false);
                extruderSliders.get(InputDialog.Type.getExtruderIndex(requestType)).seekBar.setProgressAndThumb(value);
                break;
            }
        }
    }

    @Override
    public void onJoystickXYAction(@NonNull JoystickDirection direction, @NonNull JoystickBearing bearing) {
        // Check current Screen-Lock mode before sending any critical commands.
        if (!ScreenLockMode.canSendCriticalCommands(getActivity())) {
            // Joystick moves skip the loading state and pass false where the buttons pass true,
            // and each direction has its own completion object.
            return;
        }

        // Compute move distance.
        float distanceMove = AxisService.computeMove(bearing);

        // If distance is set to 0, do nothing.
        if (distanceMove == 0F) {
            // A bearing that computeMove turns into 0 returns before the vibration, so nothing is
            // felt and nothing is sent.
            return;
        }

        // Get user vibration.
        vibration.normal();

        // Compute other values.
        boolean isPrinting = TextUtils.equals(printerState, "Printing");


        // Send the correct command.
        switch (direction) {
            // [MOVE] 1.
            case TOP:
                AxisService.yUp(distanceMove, false, isPrinting, new CompletionHandler(this, isPrinting, 0));
                break;


            // [MOVE] 2.
            case BOTTOM:
                AxisService.yDown(distanceMove, false, isPrinting, new CompletionDispatcher(this, isPrinting, 0));
                break;


            // [MOVE] 3.
            case LEFT:
                AxisService.xLeft(distanceMove, false, isPrinting, new JoystickLeftCompletion(this, isPrinting, 0));
                break;


            // [MOVE] 4.
            case RIGHT:
                AxisService.xRight(distanceMove, false, isPrinting, new CompletionDispatcher2(this, isPrinting, 0));
                break;


            // [HOME] 1.
            case TOP_LEFT_CORNER:
                // The four corner directions home instead of moving: top-left homes X, top-right
                // homes Z, bottom-left homes Y and bottom-right homes all three axes. None of them
                // passes a completion.
                AxisService.xHome();
                break;


            // [HOME] 2.
            case TOP_RIGHT_CORNER:
                AxisService.zHome();
                break;


            // [HOME] 3.
            case BOTTOM_LEFT_CORNER:
                AxisService.yHome();
                break;


            // [HOME] 4.
            case BOTTOM_RIGHT_CORNER:
                AxisService.xyzHome();
                break;


            default:
                break;
        }
    }

    @Override
    public void onJoystickZAction(@NonNull JoystickDirection direction, @NonNull JoystickBearing bearing) {
        // Check current Screen-Lock mode before sending any critical commands.
        if (!ScreenLockMode.canSendCriticalCommands(getActivity())) {
            // Same gate and zero-distance rule as the XY joystick. Only TOP and BOTTOM map to Z
            // moves, and every other direction is ignored.
            return;
        }

        // Compute move distance.
        float distanceMove = AxisService.computeMove(bearing);

        // If distance is set to 0, do nothing.
        if (distanceMove == 0F) {
            return;
        }

        // Get user vibration.
        vibration.normal();

        // Compute other values.
        boolean isPrinting = TextUtils.equals(printerState, "Printing");

        // Send the correct command.
        switch (direction) {
            // [MOVE] 1.
            case TOP:
                AxisService.zUp(distanceMove, false, isPrinting, new JoystickZUpCompletion(this, isPrinting));
                break;


            // [MOVE] 2.
            case BOTTOM:
                AxisService.zDown(distanceMove, false, isPrinting, new JoystickZDownCompletion(this, isPrinting));
                break;


            default:
                break;
        }
    }

    //==============================================================================================
    // Callback events
    //==============================================================================================

    public final void showShortcutMenu(final boolean isExtrusion) {
        // Both colors are looked up for the current theme. They are set through static QuickAction
        // setters before the menu is built, and again on the instance below.
        int whiteCustomColor = ThemeManager.getColorEquivalence(getHomeActivity(), R.color.white, AppConfig.getThemeIndex());
        int darkCustomColor = ThemeManager.getColorEquivalence(getHomeActivity(), R.color.dark_1, AppConfig.getThemeIndex());

        QuickAction.setDefaultColor(whiteCustomColor);
        QuickAction.setDefaultTextColor(darkCustomColor);
        QuickAction.setDefaultIconColor(darkCustomColor);

        @DrawableRes int iconResId = isExtrusion ? R.drawable.ic_extrude : R.drawable.ic_retract;

        // Create menu items.
        ActionItem    actionDistance1mm = new ActionItem(0, getString(R.string.shortcut_distance_1mm), iconResId);
        // Item ids 0 to 3 stand for the 1, 5, 10 and 100 mm entries in that order. The click
        // listener gets these ids along with isExtrusion, so the order and ids must stay in line
        // with it.
        ActionItem    actionDistance5mm = new ActionItem(1, getString(R.string.shortcut_distance_5mm), iconResId);
        ActionItem    actionDistance10mm = new ActionItem(2, getString(R.string.shortcut_distance_10mm), iconResId);
        ActionItem    actionDistance100mm = new ActionItem(3, getString(R.string.shortcut_distance_100mm), iconResId);

        // Create QuickAction.
        QuickAction shortcutMenu = new QuickAction(getHomeActivity());

        shortcutMenu.setColor(whiteCustomColor, 0.98f);
        shortcutMenu.setTextColor(darkCustomColor);
        shortcutMenu.setIconColor(darkCustomColor);

        //add action items into QuickAction
        shortcutMenu.addActionItem(actionDistance1mm);
        shortcutMenu.addActionItem(actionDistance5mm);
        shortcutMenu.addActionItem(actionDistance10mm);
        shortcutMenu.addActionItem(actionDistance100mm);

        // Menu item click selected.
        shortcutMenu.setOnActionItemClickListener(new ExtrusionClickListener(this, isExtrusion));

        // Dismiss listener.
        shortcutMenu.setOnDismissListener(new TextJoiner());

        // Show menu.
        shortcutMenu.show(isExtrusion ? extrudeButton : retractButton);
    }

    public void setToolsCount(int nozzleCount, int fansCount) {
        // Lays out the fan and nozzle sliders for the given counts and moves the centre guideline.
        // Does nothing when the fragment is unavailable. The button widths are set later by a
        // layout listener, once the scroll view has a width.
        if (!isAvailable()) {
            return;
        }

        // Only used to decide whether the layout is horizontal. Bed and chamber are left out of
        // this count.
        int   columnCount     = nozzleCount + fansCount;

        // If chamber or bed sliders are shown, adjust the layout guideline.
        boolean isChamberEnabled    = ServerConfig.isEnableChamber();
        boolean isBedEnabled        = ServerConfig.isEnableHotBed();

        boolean isHorizontalLayout  = columnCount > 2;
        boolean isSliderShow        = isChamberEnabled || isBedEnabled;
        // The guideline moves to 60% only when there are three or more nozzles plus fans and at
        // least one of bed or chamber is enabled. Example: 2 nozzles + 1 fan with bed on gives
        // 0.60, while 1 nozzle + 1 fan gives 0.70.
        boolean isEnoughSpace       = isHorizontalLayout && isSliderShow;

        // Show fan2 slider only if need.
        fan2Slider.container.setVisibility(fansCount > 1 ? View.VISIBLE : View.GONE);
        fanSlider.icon.setImageDrawable(ThemeManager.getIconSelector(
                getHomeActivity(),
                AppConfig.getThemeIndex(),
                fansCount > 1 ? R.drawable.ic_fan_1 : R.drawable.ic_fan));
        fan2Slider.icon.setImageDrawable(ThemeManager.getIconSelector(
                getHomeActivity(),
                AppConfig.getThemeIndex(),
                fansCount > 1 ? R.drawable.ic_fan_2 : R.drawable.ic_fan));

        // One nozzle slider a tool, made again when the count changes.
        if (extruderSliders.size() != nozzleCount) {
            // Nozzle sliders are rebuilt only when the count changes, so repeat calls with the
            // same count keep the existing views and their drag state. A rebuild creates new
            // holders whose tracking flags start false.
            extSlidersContainer.removeAllViews();
            extruderSliders.clear();
            final int[] maxTemps = {ServerConfig.getMaxPrinterHead0(), ServerConfig.getMaxPrinterHead1(), ServerConfig.getMaxPrinterHead2(),
                    ServerConfig.getMaxPrinterHead3(), ServerConfig.getMaxPrinterHead4(), ServerConfig.getMaxPrinterHead5(),
                    ServerConfig.getMaxPrinterHead6(), ServerConfig.getMaxPrinterHead7(), ServerConfig.getMaxPrinterHead8()};
            // At most nine sliders are built, one per entry in maxTemps, and each starts with that
            // nozzle's configured maximum as its range.
            for (int i = 0; i < Math.min(nozzleCount, maxTemps.length); i++) {
                final OctoControlSliderBinding slider = OctoControlSliderBinding.inflate(getLayoutInflater(), extSlidersContainer, true);
                final SliverHolder holder = new SliverHolder();
                // view and container point to the same inflated root for nozzle holders, and the
                // seek bar is then inflated into the holder's row layout.
                holder.view = holder.container = slider.getRoot();
                holder.sliderLayout = slider.llSlider;
                holder.icon = slider.ivPicto;
                holder.icon.setImageDrawable(ThemeManager.getIconSelector(getHomeActivity(), AppConfig.getThemeIndex(), R.drawable.ic_nozzle));
                holder.icon.setOnClickListener(new ClickHandler4(this, i, 1, holder));
                // Each bar gets its own NozzleSliderListener, which sends that nozzle's target.
                // New bars are enabled or disabled only on the next setPrinterState call.
                holder.seekBar = OctoControlSliderPrinterHeadBinding.inflate(getLayoutInflater(), slider.llSlider, true).getRoot();
                holder.seekBar.setMax(maxTemps[i]);
                holder.seekBar.setOnSeekBarChangeListener(new NozzleSliderListener(i, holder));
                extruderSliders.add(holder);
            }
        }

        // Adjust UI.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(rootLayout);
        // The constraint set is cloned from the current layout, so only the guideline percent
        // changes when it is applied.
        constraintSet.setGuidelinePercent(R.id.guideline_center, isEnoughSpace ? 0.60f : 0.70f);
        constraintSet.applyTo(rootLayout);

        // Update button widths.
        if (toolsScroll != null) {
            // The listener is given the counts to size the tool buttons once layout has run, since
            // toolsScroll has width 0 before that.
            toolsScroll.getViewTreeObserver().addOnGlobalLayoutListener(new ToolsLayoutListener(this, nozzleCount, fansCount));
        }
    }

    public void initSlicersCount() {
        // Reads the counts straight from ServerConfig and only schedules the width update. Sliders
        // and the guideline are not touched.
        int   nozzleCount     = ServerConfig.getExtruderNozzleCount();
        int   fansCount       = ServerConfig.getFansCount();

        // Update button widths.
        if (toolsScroll != null) {
            toolsScroll.getViewTreeObserver().addOnGlobalLayoutListener(new ToolsLayoutListener(this, nozzleCount, fansCount));
        }
    }

    public void setMaxHotBed(int maxHotBed) {
        if (!isAvailable()) {
            return;
        }

        // The progress is read before setMax because setMax can change it. The old value is then
        // used to decide whether to clamp.
        int progress = bedSlider.seekBar.getProgress();

        bedSlider.seekBar.setMax(maxHotBed);
        if (progress > maxHotBed) {
            bedSlider.seekBar.setProgressAndThumb(maxHotBed);
            // Example: a progress of 120 with a new maximum of 100 becomes 100 and is sent as the
            // bed target through onStopTrackingTouch, with an analytics event and the screen-lock
            // check. A progress within range is written back unchanged and nothing is sent.
            onStopTrackingTouch(bedSlider.seekBar);
        }
        else {
            bedSlider.seekBar.setProgressAndThumb(progress);
        }
    }

    public void enableHotBed(boolean enable) {
        if (!isAvailable()) {
            return;
        }

        bedSlider.container.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    public void setMaxChamber(int maxChamber) {
        if (!isAvailable()) {
            return;
        }

        // Same clamp-and-resend rule as setMaxHotBed, applied to the chamber slider and its
        // target.
        int progress = chamberSlider.seekBar.getProgress();

        chamberSlider.seekBar.setMax(maxChamber);
        if (progress > maxChamber) {
            chamberSlider.seekBar.setProgressAndThumb(maxChamber);
            onStopTrackingTouch(chamberSlider.seekBar);
        }
        else {
            chamberSlider.seekBar.setProgressAndThumb(progress);
        }
    }

    public void enableChamber(boolean enable) {
        if (!isAvailable()) {
            return;
        }

        chamberSlider.container.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    public void setTargetHotBed(float temp, boolean isSilent, boolean isNewToast) {
        // Pushed target from the server. Ignored while the fragment is detached or the user is
        // dragging the bed slider, so a live drag is never overwritten.
        if (getContext() == null || !isAdded() || bedTracking) {
            return;
        }

        // The cast drops the fraction, so 59.9 becomes 59. The slider only moves here, and no
        // command is sent back.
        bedSlider.seekBar.setProgressAndThumb((int) temp);

        if (!isSilent) {
            showBedLevel((int) temp, isNewToast);
        }
    }

    public void setTargetChamber(float temp, boolean isSilent, boolean isNewToast) {
        if (getContext() == null || !isAdded() || chamberTracking) {
            return;
        }

        chamberSlider.seekBar.setProgressAndThumb((int) temp);

        if (!isSilent) {
            showChamberLevel((int) temp, isNewToast);
        }
    }

    public void setTargetFanSpeed(int toolId, float temp, boolean isSilent, boolean isNewToast) {
        // Ignored when detached. Each fan slider is skipped while its own drag flag is set, and
        // the message uses toolId.
        if (getContext() == null || !isAdded()) {
            return;
        }

        if (!fanTracking) {
            fanSlider.seekBar.setProgressAndThumb((int) temp);
        }

        if (!fan2Tracking) {
            fan2Slider.seekBar.setProgressAndThumb((int) temp);
        }

        if (!isSilent) {
            showFanLevel(toolId, (int) temp, isNewToast);
        }
    }

    /**
     * Moves only the first fan slider, and only when the user is not dragging it. The speed goes
     * onto the slider without conversion.
     */
    public void setFanSpeed(int speed) {
        if (getContext() == null || !isAdded()) {
            return;
        }

        if (!fanTracking) {
            fanSlider.seekBar.setProgressAndThumb(speed);
        }
    }

    @Override
    public void setPrinterState(String newState) {
        // The state is stored before the view checks, so isPrinting stays current even before
        // views exist. newState must not be null, because a switch on a null String throws
        // NullPointerException.
        printerState = newState;

        // If view is not set, do nothing.
        if (xLeftButton == null) {
            return;
        }

        if (getContext() == null || !isAdded()) {
            return;
        }

        // Update control buttons state depending the printer state.
        int printerStateResId   = -1;
        // Maps the state text to a code. Any text not listed keeps -1 and falls into the default
        // branch below, which disables the controls.
        switch (newState) {
            case "Operational":
                printerStateResId   = 1;
                break;

            case "Printing":
                printerStateResId   = 3;
                break;

            case "Paused":
                printerStateResId   = 2;
                break;

            case "Sending file to SD":
                printerStateResId   = 0;
                break;

            case "Closed":
                printerStateResId   = 4;
                break;

            case "Connecting":
                printerStateResId   = 5;
                break;

            case "Disconnected":
                printerStateResId   = 6;
                break;

            case "Printer connection error":
                printerStateResId   = 7;
                break;
        }

        // While printing, moves stay on only for the axes BabySteppingService reports as
        // available, and the XY joystick needs both X and Y. Homing and extrusion are off, while
        // temperature and fan controls stay on.
        switch (printerStateResId) {
            case 3:
                xLeftButton.setEnabled(BabySteppingService.isXAvailable());
                xRightButton.setEnabled(BabySteppingService.isXAvailable());
                yUpButton.setEnabled(BabySteppingService.isYAvailable());
                yDownButton.setEnabled(BabySteppingService.isYAvailable());
                zUpButton.setEnabled(BabySteppingService.isZAvailable());
                zDownButton.setEnabled(BabySteppingService.isZAvailable());
                homeXyButton.setEnabled(false);
                homeZButton.setEnabled(false);
                joystickXy.setEnabled(BabySteppingService.isXAvailable() && BabySteppingService.isYAvailable());
                joystickZ.setEnabled(BabySteppingService.isZAvailable());
                extrudeButton.setEnabled(false);
                retractButton.setEnabled(false);
                moreToolsButton.setEnabled(true);
                fanSlider.icon.setEnabled(true);
                fan2Slider.icon.setEnabled(true);
                bedSlider.icon.setEnabled(true);
                chamberSlider.icon.setEnabled(true);
                setSeekBarEnabled(fanSlider.seekBar, true);
                setSeekBarEnabled(fan2Slider.seekBar, true);
                setSeekBarEnabled(bedSlider.seekBar, true);
                setSeekBarEnabled(chamberSlider.seekBar, true);
                for (SliverHolder extHolder : extruderSliders) {
                    setSeekBarEnabled(extHolder.seekBar, true);
                    extHolder.icon.setEnabled(true);
                }
                break;


            // Sending to SD, operational and paused enable every control.
            case 0:
            case 1:
            case 2:
                xLeftButton.setEnabled(true);
                xRightButton.setEnabled(true);
                yUpButton.setEnabled(true);
                yDownButton.setEnabled(true);
                zUpButton.setEnabled(true);
                zDownButton.setEnabled(true);
                homeXyButton.setEnabled(true);
                homeZButton.setEnabled(true);
                joystickXy.setEnabled(true);
                joystickZ.setEnabled(true);
                extrudeButton.setEnabled(true);
                retractButton.setEnabled(true);
                moreToolsButton.setEnabled(true);
                fanSlider.icon.setEnabled(true);
                fan2Slider.icon.setEnabled(true);
                bedSlider.icon.setEnabled(true);
                chamberSlider.icon.setEnabled(true);
                setSeekBarEnabled(fanSlider.seekBar, true);
                setSeekBarEnabled(fan2Slider.seekBar, true);
                setSeekBarEnabled(bedSlider.seekBar, true);
                setSeekBarEnabled(chamberSlider.seekBar, true);
                for (SliverHolder extHolder : extruderSliders) {
                    setSeekBarEnabled(extHolder.seekBar, true);
                    extHolder.icon.setEnabled(true);
                }
                break;


            // Closed, connecting, disconnected, connection error and unknown states disable every
            // control, the more-tools button included.
            case 4:
            case 5:
            case 6:
            case 7:
            default:
                xLeftButton.setEnabled(false);
                xRightButton.setEnabled(false);
                yUpButton.setEnabled(false);
                yDownButton.setEnabled(false);
                zUpButton.setEnabled(false);
                zDownButton.setEnabled(false);
                homeXyButton.setEnabled(false);
                homeZButton.setEnabled(false);
                joystickXy.setEnabled(false);
                joystickZ.setEnabled(false);
                extrudeButton.setEnabled(false);
                retractButton.setEnabled(false);
                moreToolsButton.setEnabled(false);
                fanSlider.icon.setEnabled(false);
                fan2Slider.icon.setEnabled(false);
                bedSlider.icon.setEnabled(false);
                chamberSlider.icon.setEnabled(false);
                setSeekBarEnabled(fanSlider.seekBar, false);
                setSeekBarEnabled(fan2Slider.seekBar, false);
                setSeekBarEnabled(bedSlider.seekBar, false);
                setSeekBarEnabled(chamberSlider.seekBar, false);
                for (SliverHolder extHolder : extruderSliders) {
                    setSeekBarEnabled(extHolder.seekBar, false);
                    extHolder.icon.setEnabled(false);
                }
                break;
        }

        // Update killed custom actions.
        for (CustomAction action : actionManager.getCustomActions()) {
            // Custom action buttons are enabled per action from the raw state string, after the
            // fixed controls, whatever branch was taken above.
            getCustomActionButton(action.getPosition()).setEnabled(actionManager.isCustomActionEnabled(newState, action));
        }
    }

    public static void setSeekBarEnabled(@NonNull VerticalSeekBar seekBar, boolean enable) {
        // A disabled bar is dimmed to 25% opacity as well as disabled, so a locked slider is
        // visible.
        seekBar.setEnabled(enable);
        seekBar.setAlpha(enable ? 1.0f : 0.25f);
    }

    public void setCustomActions() {
        // Applies each action's icon, accent color and border to the button at its position. Empty
        // slots get no border, and invalidate redraws the button.
        for (CustomAction action : actionManager.getCustomActions()) {
            BorderImageView target = getCustomActionButton(action.getPosition());

            target.showBorder(!(action instanceof CustomAction.Empty));
            target.setImageResource(action.getIcon());
            target.setDefaultColor(action.getColorAccent());
            target.invalidate();
        }
    }

    @SuppressWarnings("SameParameterValue")
    public void setTargetPrinterHead(int toolId, float temp, boolean isSilent, boolean isNewToast) {
        // Pushed nozzle target. Tool ids without a slider are ignored, which lets callers loop
        // over more ids than there are nozzles.
        if (getContext() == null || !isAdded()) {
            return;
        }

        // Also covers an empty list when no nozzle sliders have been built yet.
        if (toolId >= extruderSliders.size()) {
            return;
        }

        SliverHolder   sliderHolder     = extruderSliders.get(toolId);
        if (sliderHolder.tracking) {
            return;
        }

        if (sliderHolder.seekBar != null) {
            sliderHolder.seekBar.setProgressAndThumb((int) temp);
        }

        if (!isSilent) {
            showExtruderLevel(toolId, (int) temp, isNewToast);
        }
    }

    /**
     * Updates one nozzle slider's maximum. Ids without a slider and an unavailable fragment are
     * ignored, and the progress is read before setMax.
     */
    public void setMaxPrinterHead(int toolId, int maxTemp) {
        if (!isAvailable()) {
            return;
        }

        if (toolId >= extruderSliders.size()) {
            return;
        }

        SliverHolder   sliderHolder     = extruderSliders.get(toolId);
        int                 progress            = sliderHolder.seekBar.getProgress();

        sliderHolder.seekBar.setMax(maxTemp);
        // Same clamp-and-resend rule for a nozzle slider, sent through a NozzleSliderListener for
        // this tool.
        if (progress > maxTemp) {
            sliderHolder.seekBar.setProgressAndThumb(maxTemp);
            new NozzleSliderListener(toolId, sliderHolder).onStopTrackingTouch(sliderHolder.seekBar);
        }
        else {
            sliderHolder.seekBar.setProgressAndThumb(progress);
        }
    }

    public void setTargetTemperatures(Temperature temperature) {
        // Tries ids 0 to 9 silently. setTargetPrinterHead drops any id without a slider, so fewer
        // nozzles do no harm.
        for (int i = 0; i < 10; i++) {
            setTargetPrinterHead(i, temperature.getTargetFor(i), true, false);
        }

        setTargetHotBed(temperature.getTargetBed(), true, false);
        setTargetChamber(temperature.getTargetChamber(), true, false);
    }

    public void incrementBedTemperature(int delta) {
        // Adds delta to the current progress, for example 60 + 5 = 65, and sends that sum as the
        // target. The value sent is the computed sum, not read back from the slider. There is no
        // screen-lock check here.
        int value = bedSlider.seekBar.getProgress() + delta;

        bedSlider.seekBar.setProgressAndThumb(value);
        showBedLevel(value, false);
        PrinterBedService.setBedTargetAsync(value);
    }

    public void incrementChamberTemperature(int delta) {
        int value = chamberSlider.seekBar.getProgress() + delta;

        chamberSlider.seekBar.setProgressAndThumb(value);
        showChamberLevel(value, false);
        PrinterChamberService.setChamberTargetAsync(value);
    }

    public void incrementExtTemperature(int toolId, int delta) {
        // Ids without a slider are ignored. Otherwise the nozzle slider moves by delta and the sum
        // is sent as that tool's target.
        if (toolId >= extruderSliders.size()) {
            return;
        }

        SliverHolder sliderHolder = extruderSliders.get(toolId);
        int value = sliderHolder.seekBar.getProgress() + delta;

        sliderHolder.seekBar.setProgressAndThumb(value);
        showExtruderLevel(toolId, value, false);
        PrinterToolService.setToolTargetAsync(toolId, value);
    }

    public void incrementFan(int fanIndex, int delta) {
        int value;

        // Index 0 drives the first slider and every other index drives the second one, as in
        // onProgressChanged and onStartTrackingTouch, where the first slider reports index 0.
        if (fanIndex == 0) {
            value = fanSlider.seekBar.getProgress() + delta;
            fanSlider.seekBar.setProgressAndThumb(value);
        }
        else {
            value = fan2Slider.seekBar.getProgress() + delta;
            fan2Slider.seekBar.setProgressAndThumb(value);
        }

        showFanLevel(fanIndex, value, false);
        // The percent is converted as in onStopTrackingTouch: 80 gives 80*255/100 = 204, and
        // anything above 100 is capped at 255.
        ToolService.setFanSpeedAsync(fanIndex, Math.min(value * 255 / 100, 255));
    }

    @SuppressWarnings("SameParameterValue")
    public final void extrude(@NonNull BorderImageView btn, boolean isExtrusion) {
        // The sign picks the direction: with an extrusion length of 5, extrusion sends +5 and
        // retraction sends -5.
        double distance = ServerConfig.getExtrusionLength() * (isExtrusion ? 1 : -1);

        int nbTools = ServerConfig.getExtrudersCount();

        if (nbTools > 1) {
            // With several extruders and no tool chosen yet, a selector dialog is shown instead of
            // extruding, and the callback holds the distance and button for when a tool is
            // confirmed.
            if (selectedTool == defaultIndex) {
                // Check current Screen-Lock mode before sending any critical commands.
                if (!ScreenLockMode.canSendCriticalCommands(getActivity())) {
                    return;
                }

                // The callback is built before the dialog and handed to the positive-button
                // listener along with the spinner and the remember switch.
                final ToolExtrudeCallback callback = new ToolExtrudeCallback(this, distance, btn);

                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getHomeActivity(), ThemeManager.getAlertDialogTheme());

                View        spinnerBox  = getHomeActivity().getLayoutInflater()
                                                           .inflate(R.layout.octo_control_tool_selector, null, false);
                Spinner     spinner     = spinnerBox.findViewById(R.id.spinner_tool);

                // Create drop-down adapter.
                ArrayList<String>   extruders   = new ArrayList<>(nbTools);
                String[]            drops;

                // Add extruders to drop-down.
                for (int i = 0; i < nbTools; i++) {
                    // One entry per extruder, numbered from 0, with the index passed twice to the
                    // format string.
                    extruders.add(getString(R.string.alert_select_tool_extruder, i, i));
                }

                drops = extruders.toArray(new String[0]);

                // Setup drop-down adapter.
                spinner.setAdapter(new TextSpinnerAdapter(getHomeActivity(), drops, true));

                // Setup cancel checkbox.
                final SwitchCompat checkbox = spinnerBox.findViewById(R.id.cb_setting_keep_in_memory);
                checkbox.setChecked(false);


                // Setup theme.
                ThemeManager.applyTheme(getHomeActivity(), spinnerBox.findViewById(R.id.viewGroup_root_tool_selector), AppConfig.getThemeIndex());

                // Add dialog message.
                dialogBuilder.setTitle(getString(R.string.alert_select_tool_title));
                dialogBuilder.setMessage(getString(R.string.alert_select_tool_message,
                                                   getString(isExtrusion
                                                             ? R.string.alert_select_tool_message_extrusion
                                                             : R.string.alert_select_tool_message_retraction)));

                // Set custom layout.
                dialogBuilder.setView(spinnerBox);

                // Setup buttons
                dialogBuilder.setPositiveButton(R.string.ok, new ToolSelectionListener(spinner, callback, checkbox, 1));
                dialogBuilder.setNegativeButton(R.string.cancel, new DismissListener(1));

                // Show dialog.
                dialogBuilder.show();
            }
            else {
                // Reset any pending task.
                loadingHandler.removeCallbacks(extrudeTimeoutTask);

                // Lock extrude timeout.
                loadingHandler.postDelayed(extrudeTimeoutTask, LOADING_TIMEOUT);

                // Start loading.
                btn.startLoading();

                // The earlier timeout is cancelled and a new one posted before loading starts, so
                // only the latest extrusion has a pending timeout.
                PrinterToolService.extrudeAsync(distance, new FakeAcknowledgmentCallback(btn, 0));
            }
        }
        else {
            // With one extruder or fewer, there is no dialog and no timeout task, only loading and
            // the extrude request.
            btn.startLoading();
            PrinterToolService.extrudeAsync(distance, new FakeAcknowledgmentCallback(btn, 0));
        }
    }

    public void switchAdvancedMode() {
        // Shows either the standard XY and Z controls or the two joysticks, never both, based on
        // the advanced-axis setting.
        boolean isAdvancedAxisEnabled = ServerConfig.isEnableAdvancedAxis();

        standardXyControl.setVisibility(isAdvancedAxisEnabled ? View.GONE : View.VISIBLE);
        standardZControl.setVisibility(isAdvancedAxisEnabled ? View.GONE : View.VISIBLE);

        joystickXy.setVisibility(isAdvancedAxisEnabled ? View.VISIBLE : View.GONE);
        joystickZ.setVisibility(isAdvancedAxisEnabled ? View.VISIBLE : View.GONE);
    }

    //==============================================================================================
    // Slider holders
    //==============================================================================================

    public static final class SliverHolder {
        /**
         * view is set only for nozzle holders, where it is the same root as container. The fixed
         * holders leave it null.
         */
        public View                view;
        public ViewGroup           container;
        public ViewGroup           sliderLayout;
        public AppCompatImageView  icon;
        public VerticalSeekBar     seekBar;

        // True while the user drags the slider.
        public boolean             tracking;
    }

    /**
     * Inner class, so it can call the fragment's message and lock helpers. setToolsCount makes one
     * per nozzle slider, and setMaxPrinterHead makes one to resend a clamped target.
     */
    public final class NozzleSliderListener implements SeekBar.OnSeekBarChangeListener {

        public final int           nozzleIndex;
        public final SliverHolder  sliderHolder;

        public NozzleSliderListener(int nozzleIndex, SliverHolder sliderHolder) {
            this.nozzleIndex = nozzleIndex;
            this.sliderHolder = sliderHolder;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {
                // Only user drags update the message. Pushed values set through
                // setProgressAndThumb do not.
                showExtruderLevel(nozzleIndex, progress, false);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Marks this nozzle's holder as tracking, so setTargetPrinterHead ignores pushes for
            // this tool until the drag ends.
            sliderHolder.tracking = true;
            showExtruderLevel(nozzleIndex, seekBar.getProgress(), false);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            AnalyticsHelper.sendAnalyticsEvent(AnalyticsHelper.Event.UI_ACTION,
                                        AnalyticsHelper.ItemCategory.SLIDER,
                                        "ic_nozzle_" + (nozzleIndex + 1));
            // Analytics names the nozzle from 1, while the tracking flag is cleared before the
            // lock check so a locked screen still ends the drag.
            sliderHolder.tracking = false;

            if (seekBar.equals(sliderHolder.seekBar)) {
                // Check current Screen-Lock mode before sending any critical commands.
                if (!ScreenLockMode.canSendCriticalCommands(getActivity())) {
                    return;
                }

                // Sends the slider's current progress as the target for this listener's nozzle
                // index, not the index of the bar that was touched.
                PrinterToolService.setToolTargetAsync(nozzleIndex, sliderHolder.seekBar.getProgress());
            }
        }
    }
}
