/*
 * Shows the app settings screen and moves every option between the AppConfig and TitleBarConfig
 * stores and the on-screen switches, spinners, text fields and quick-action icons. onCreateView
 * binds the views and loads the resource arrays, onViewCreated wires listeners and hides sections
 * that flavor flags turn off, and the first onResume loads both configs and calls fill and
 * refreshEnabledStates. Edits live only in the views until saveSettingsFromViews copies them back,
 * after which saveAndExit or requestQuit persists or asks the user. A row of category buttons
 * switches which settings container is visible. A color picker can take the place of the scroll
 * view to set the colors of home-screen widget rows.
 */
package fr.braratec.octodroid.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.transition.TransitionManager;

import java.util.List;

import fr.braratec.octodroid.IntentProvider;
import fr.braratec.octodroid.R;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.config.OctoPrintProfile;
import fr.braratec.octodroid.config.TitleBarConfig;
import fr.braratec.octodroid.config.enumeration.AutoLock;
import fr.braratec.octodroid.config.enumeration.CostMethod;
import fr.braratec.octodroid.config.enumeration.DashboardMode;
import fr.braratec.octodroid.config.enumeration.ForceClock;
import fr.braratec.octodroid.config.enumeration.KeyboardType;
import fr.braratec.octodroid.config.enumeration.ScreenOrientation;
import fr.braratec.octodroid.config.enumeration.Theme;
import fr.braratec.octodroid.tool.BetaProgramTools;
import fr.braratec.octodroid.tool.ContactTool;
import fr.braratec.octodroid.tool.PermissionTool;
import fr.braratec.octodroid.tool.Vibration;
import fr.braratec.octodroid.tool.data.PreferencesManager;
import fr.braratec.octodroid.ui.BackupManager;
import fr.braratec.octodroid.ui.CustomTabHandler;
import fr.braratec.octodroid.ui.ThemeManager;
import fr.braratec.octodroid.ui.adapter.LanguageSpinnerAdapter;
import fr.braratec.octodroid.ui.adapter.TextSpinnerAdapter;
import fr.braratec.octodroid.ui.adapter.ThemeSpinnerAdapter;
import fr.braratec.octodroid.ui.dialog.Toast;
import fr.braratec.octodroid.ui.dialog.fragment.DialogFragment;
import fr.braratec.octodroid.ui.helper.SettingWidgetRowHelper;
import fr.braratec.octodroid.ui.view.picker.ColorPanelView;
import fr.braratec.octodroid.ui.view.picker.ColorPickerView;
import fr.braratec.octodroid.widget.WidgetGet;
import fr.braratec.octodroid.widget.WidgetProvider;
import fr.braratec.printoid.wearlibrary.tool.LocaleTool;

import unnamed.DialogButtonListener;
import unnamed.WarnProfileClickListener;
import unnamed.PermissionResultCallback;
import unnamed.SettingsChangedDialogCallback;
import unnamed.RefreshSettingsRunnable;

/**
 * The application's settings page.
 */
public class FragmentAppSettings extends OctoFragmentImpl implements
        CompoundButton.OnCheckedChangeListener, AdapterView.OnItemSelectedListener,
        SettingWidgetRowHelper.OnSettingWidgetRowClickListener,
        ColorPickerView.OnColorChangedListener, View.OnClickListener {

    public static final int DEFAULT_CATEGORY_NONE = 0;

    // Views
    public Toast toast;

    /**
     * Holds the category buttons; showSettingsCategory clones its constraints on each call to
     * change the buttons' chain weights, so the buttons must stay direct children of this layout.
     */
    public ConstraintLayout toolbarLayout;

    public ScrollView settingsScrollView;

    /**
     * Text fields for cost values; saveSettingsFromViews parses the numeric ones as float and
     * falls back to fixed defaults when parsing fails, so an empty or non-numeric entry never
     * stops a save.
     */
    public EditText costCurrencyField;
    public EditText costPerHourField;
    public EditText costPerMeterField;
    public EditText costPerWeightField;

    public EditText filamentDiameterField;
    public EditText filamentDensityField;

    /**
     * When this switch is off, onCheckedChanged disables the background refresh row and the push
     * switch; refreshEnabledStates applies the same rule to the refresh row from the stored value.
     */
    public SwitchCompat enableNotifSwitch;
    public SwitchCompat pushNotifSwitch;

    public SwitchCompat keepScreenOnSwitch;
    public SwitchCompat hapticSwitch;
    public SwitchCompat fullScreenSwitch;
    public SwitchCompat menuButtonSwitch;
    public SwitchCompat redGreenWeaknessSwitch;

    public SwitchCompat rightPanelStreamingSwitch;
    public SwitchCompat rightPanelCommandsSwitch;
    public SwitchCompat rightPanelVisualizerSwitch;
    /**
     * Master switch for the right panel: its checked state sets the enabled state of the three
     * right-panel switches and their cards, both live in onCheckedChanged and from the stored
     * value in refreshEnabledStates.
     */
    public SwitchCompat rightPanelSwitch;

    public SwitchCompat axisControlSwitch;
    public SwitchCompat printerInfoSwitch;

    public SwitchCompat overlaySwitch;
    public SwitchCompat autostartOverlaySwitch;

    public SwitchCompat passwordLockerSwitch;
    public SwitchCompat betaProgramSwitch;
    public SwitchCompat unreadMessagesSwitch;
    public SwitchCompat changelogSwitch;
    public SwitchCompat screensaverSwitch;
    public SwitchCompat askProfileSwitch;
    public SwitchCompat keyboardControlSwitch;

    public Spinner themeSpinner;
    public Spinner languageSpinner;
    public Spinner screenOrientationSpinner;
    public Spinner refreshIdleSpinner;
    public Spinner refreshPrintingSpinner;
    public Spinner refreshBackgroundSpinner;
    public Spinner keyboardTypeSpinner;
    public Spinner force24hSpinner;
    public Spinner costMethodSpinner;
    public Spinner autoLockSpinner;
    public Spinner dashboardModeSpinner;

    /**
     * Quick-action toggles whose on/off value is the view's activated state, not a checked state;
     * onClick caps how many can be on at once through maxQuickActions, and
     * countActivatedQuickActions reads these ten icons.
     */
    public AppCompatImageView qaLockScreenIcon;
    public AppCompatImageView qaConnectIcon;
    public AppCompatImageView qaStreamingIcon;
    public AppCompatImageView qaAlertsIcon;
    public AppCompatImageView qaCommandsIcon;
    public AppCompatImageView qaPluginsIcon;
    public AppCompatImageView qaProfilesIcon;
    public AppCompatImageView qaOctoprintIcon;
    public AppCompatImageView qaFilesIcon;
    public AppCompatImageView qaTimelapsesIcon;

    /**
     * Each button below is dispatched by identity in onClick rather than by a listener of its own.
     */
    public Button backupButton;
    public Button restoreButton;
    public Button tutorialsButton;
    public Button contactButton;
    public Button changePasswordButton;
    public Button improveConnectionButton;
    public Button configureServerButton;

    /**
     * Title bar switches; fill reads them from TitleBarConfig and saveSettingsFromViews writes
     * them back there, not to AppConfig.
     */
    public SwitchCompat showServerNameSwitch;
    public SwitchCompat showServerStateSwitch;
    public SwitchCompat showExtrudersTempSwitch;
    public SwitchCompat showBedTempSwitch;
    public SwitchCompat showChamberTempSwitch;
    public SwitchCompat showGcodeProgressSwitch;
    public SwitchCompat showRemainingTimeSwitch;
    public SwitchCompat showFileNameSwitch;
    public SwitchCompat showZHeightSwitch;
    public SwitchCompat showSystemTempSwitch;

    public Spinner titleBarTimeSpinner;

    /**
     * Each container is emptied and refilled with generated rows by refreshWidgetRows, so its
     * children are not defined in the layout.
     */
    public LinearLayout widgetsStarterContainer;
    public LinearLayout widgetsProfilesContainer;
    public LinearLayout widgetsSnapshotContainer;
    public LinearLayout widgetsJobContainer;

    /**
     * Category tab buttons; showSettingsCategory marks the selected one activated, shows it at
     * full scale and gives it a larger chain weight.
     */
    public AppCompatImageView generalButton;
    public AppCompatImageView hmiButton;
    public AppCompatImageView connectionButton;
    public AppCompatImageView streamingButton;
    public AppCompatImageView moreButton;
    public AppCompatImageView costPluginButton;
    public AppCompatImageView widgetsButton;

    /**
     * One container per category; showSettingsCategory makes at most one of them visible at a
     * time.
     */
    public View generalSettingsContainer;
    public View hmiSettingsContainer;
    public View connectionSettingsContainer;
    public View streamingSettingsContainer;
    public View costPluginSettingsContainer;
    public View widgetsSettingsContainer;
    public View moreSettingsContainer;
    /**
     * Shown in place of settingsScrollView while a widget color is being picked;
     * isColorPickerShowing reports this by checking its visibility.
     */
    public View colorPickerContainer;
    public View rightPanelSettingsContainer;

    public View helpButton;
    public View validateButton;
    public View rootLayout;

    public TextView colorTitleView;
    public ColorPickerView colorPicker;
    public ColorPanelView colorPanelBefore;
    public ColorPanelView colorPanelAfter;
    public View validateColorButton;
    public View refreshBackgroundContainer;
    public View keyboardTypeContainer;
    public View rightPanelStreamingCard;
    public View rightPanelCommandsCard;
    public View rightPanelSimulatorCard;
    public View snapshotTitleCard;
    public View jobTitleCard;
    public View costPerMeterContainer;
    public View costPerWeightContainer;
    public View filamentDiameterContainer;
    public View filamentDensityContainer;
    public View improveConnectionCard;
    public View multipleProfilesCard;
    public View askProfileContainer;
    public View backupRestoreCategoryCard;
    public View backupRestoreSeparator;
    public View backupCard;
    public View restoreCard;
    public View keyboardSettingsContainer;
    public View keyboardControlContainer;
    public View keyboardLayoutContainer;

    public TextView quickActionsTipView;

    // Variables
    public int currentCategory;
    /**
     * Highest number of quick-action icons that may be on at once: 4 when the menu button switch
     * is on, 5 when it is off; set both in refreshEnabledStates and whenever that switch changes.
     */
    public int maxQuickActions;

    /**
     * Refresh values loaded from resources; the spinner shows them as its items, and the selected
     * position is used as an index into the same array on save, so display and stored value never
     * drift apart.
     */
    public int[] refreshForegroundValues;
    public int[] refreshBackgroundValues;
    /**
     * Label arrays for spinners whose position is mapped straight to an enum ordinal, so each
     * array must list its entries in the same order as the matching enum's values.
     */
    public String[] screenOrientationLabels;
    public String[] keyboardTypeLabels;
    public String[] costMethodLabels;
    public String[] forceClockLabels;
    public String[] dashboardModeLabels;
    /**
     * Position i in this list stands for a delay of (i + 1) seconds; fill and
     * saveSettingsFromViews both rely on that mapping.
     */
    public String[] changeDelayLabels;

    /**
     * Settings store used here only for the key that records whether the profile-settings hint
     * dialog has already been shown.
     */
    public SharedPreferences settingsPreferences;
    /**
     * While true, onCheckedChanged skips the beta program dialog for one callback of the beta
     * switch and then clears the flag; this keeps programmatic setChecked calls from opening the
     * dialog.
     */
    public boolean suppressBetaDialog;
    public Vibration vibration;
    /**
     * False until the first onResume has loaded the configs into the views; later resumes skip the
     * reload so edits not yet saved stay on screen.
     */
    private boolean viewsFilled;

    // Constructors
    // -------------------------------------------------------------------
    public FragmentAppSettings() {
        super();
    }

    // Overridden instance methods
    // -------------------------------------------------------------------
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Helpers are built from the home activity here, before any view exists, because the click
        // and check callbacks use them as soon as listeners are attached.
        toast = new Toast(getHomeActivity());
        vibration = new Vibration(getHomeActivity());
        settingsPreferences = PreferencesManager.getSettings(getHomeActivity());

        // Starts on the general category; this matches the category onViewCreated shows first, so
        // closeColorPicker has a valid place to return to.
        currentCategory = 1;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without attaching to the container, leaving the fragment machinery to add the
        // view.
        View view = inflater.inflate(R.layout.octo_app_settings, container, false);

        // Common views
        rootLayout                      = view.findViewById(R.id.viewGroup_root_appsettings);
        helpButton                      = view.findViewById(R.id.btn_help);
        validateButton                  = view.findViewById(R.id.btn_validate);

        toolbarLayout                   = view.findViewById(R.id.cl_toolbar);
        generalButton                   = view.findViewById(R.id.btn_general);
        hmiButton                       = view.findViewById(R.id.btn_hmi);
        connectionButton                = view.findViewById(R.id.btn_connection);
        streamingButton                 = view.findViewById(R.id.btn_streaming);
        moreButton                      = view.findViewById(R.id.btn_more);
        costPluginButton                = view.findViewById(R.id.btn_cost_plugin);
        widgetsButton                   = view.findViewById(R.id.btn_widgets);

        settingsScrollView              = view.findViewById(R.id.sv_settings_content);

        // General
        enableNotifSwitch               = view.findViewById(R.id.cb_setting_enable_notif);
        pushNotifSwitch                 = view.findViewById(R.id.cb_setting_enable_push_notifications);

        keepScreenOnSwitch              = view.findViewById(R.id.cb_setting_enable_keep_screen_on);
        hapticSwitch                    = view.findViewById(R.id.cb_setting_enable_haptic);
        fullScreenSwitch                = view.findViewById(R.id.cb_setting_enable_fullscreen);
        menuButtonSwitch                = view.findViewById(R.id.cb_setting_enable_menu_button);
        redGreenWeaknessSwitch          = view.findViewById(R.id.cb_setting_enable_red_green_weakness);

        rightPanelStreamingSwitch       = view.findViewById(R.id.cb_setting_enable_right_panel_streaming);
        rightPanelCommandsSwitch        = view.findViewById(R.id.cb_setting_enable_right_panel_commands);
        rightPanelVisualizerSwitch      = view.findViewById(R.id.cb_setting_enable_right_panel_visualizer);
        rightPanelSwitch                = view.findViewById(R.id.cb_setting_enable_right_panel);

        axisControlSwitch               = view.findViewById(R.id.cb_setting_enable_axis_control_display);
        printerInfoSwitch               = view.findViewById(R.id.cb_setting_enable_printer_info_display);

        overlaySwitch                   = view.findViewById(R.id.cb_setting_enable_overlay);
        autostartOverlaySwitch          = view.findViewById(R.id.cb_setting_enable_autostart_overlay);

        passwordLockerSwitch            = view.findViewById(R.id.cb_setting_enable_password_locker);
        betaProgramSwitch               = view.findViewById(R.id.cb_setting_enable_beta_program);
        unreadMessagesSwitch            = view.findViewById(R.id.cb_setting_enable_unread_messages);
        changelogSwitch                 = view.findViewById(R.id.cb_setting_enable_changelog);
        screensaverSwitch               = view.findViewById(R.id.cb_setting_enable_screensaver);
        askProfileSwitch                = view.findViewById(R.id.cb_setting_enable_ask_profile);
        keyboardControlSwitch           = view.findViewById(R.id.cb_setting_enable_keyboard_control);

        themeSpinner                    = view.findViewById(R.id.spinner_setting_theme);
        languageSpinner                 = view.findViewById(R.id.spinner_setting_language);
        screenOrientationSpinner        = view.findViewById(R.id.spinner_setting_screen_orientation);
        refreshIdleSpinner              = view.findViewById(R.id.spinner_setting_refresh_idle);
        refreshPrintingSpinner          = view.findViewById(R.id.spinner_setting_refresh_printing);
        refreshBackgroundSpinner        = view.findViewById(R.id.spinner_setting_refresh_background);
        keyboardTypeSpinner             = view.findViewById(R.id.spinner_setting_keyboard_type);
        force24hSpinner                 = view.findViewById(R.id.spinner_setting_force_24h);
        costMethodSpinner               = view.findViewById(R.id.spinner_setting_cost_method);
        autoLockSpinner                 = view.findViewById(R.id.spinner_setting_auto_lock);
        dashboardModeSpinner            = view.findViewById(R.id.spinner_dashboard_mode);

        costCurrencyField               = view.findViewById(R.id.et_setting_cost_currency);
        costPerHourField                = view.findViewById(R.id.et_setting_cost_per_hour);
        costPerMeterField               = view.findViewById(R.id.et_setting_cost_per_meter);
        costPerWeightField              = view.findViewById(R.id.et_setting_cost_per_weigth);

        filamentDiameterField           = view.findViewById(R.id.et_setting_filament_diameter);
        filamentDensityField            = view.findViewById(R.id.et_setting_filament_density);

        qaLockScreenIcon                = view.findViewById(R.id.iv_qa_lock_screen);
        qaConnectIcon                   = view.findViewById(R.id.iv_qa_connect);
        qaStreamingIcon                 = view.findViewById(R.id.iv_qa_streaming);
        qaAlertsIcon                    = view.findViewById(R.id.iv_qa_alerts);
        qaCommandsIcon                  = view.findViewById(R.id.iv_qa_commands);
        qaPluginsIcon                   = view.findViewById(R.id.iv_qa_plugins);
        qaProfilesIcon                  = view.findViewById(R.id.iv_qa_profiles);
        qaOctoprintIcon                 = view.findViewById(R.id.iv_qa_octoprint);
        qaFilesIcon                     = view.findViewById(R.id.iv_qa_files);
        qaTimelapsesIcon                = view.findViewById(R.id.iv_qa_timelapses);

        // Backup
        backupButton                    = view.findViewById(R.id.btn_setting_backup);
        restoreButton                   = view.findViewById(R.id.btn_setting_restore);

        // Help
        tutorialsButton                 = view.findViewById(R.id.btn_setting_help);
        contactButton                   = view.findViewById(R.id.btn_setting_contact);

        // Profile
        changePasswordButton            = view.findViewById(R.id.btn_setting_change_password);
        improveConnectionButton         = view.findViewById(R.id.btn_setting_improve_connection);
        configureServerButton           = view.findViewById(R.id.btn_setting_configure_current_server);

        // HMI
        showServerNameSwitch            = view.findViewById(R.id.cb_setting_show_server_name);
        showServerStateSwitch           = view.findViewById(R.id.cb_setting_show_server_state);
        showExtrudersTempSwitch         = view.findViewById(R.id.cb_setting_show_extruders_temp);
        showBedTempSwitch               = view.findViewById(R.id.cb_setting_show_bed_temp);
        showChamberTempSwitch           = view.findViewById(R.id.cb_setting_show_chamber_temp);
        showGcodeProgressSwitch         = view.findViewById(R.id.cb_setting_show_gcode_progress);
        showRemainingTimeSwitch         = view.findViewById(R.id.cb_setting_show_remaining_time);
        showFileNameSwitch              = view.findViewById(R.id.cb_setting_show_file_name);
        showZHeightSwitch               = view.findViewById(R.id.cb_setting_show_z_height);
        showSystemTempSwitch            = view.findViewById(R.id.cb_setting_show_system_temp);
        titleBarTimeSpinner             = view.findViewById(R.id.spinner_setting_title_bar_time);

        widgetsStarterContainer         = view.findViewById(R.id.ll_widgets_starter);
        widgetsProfilesContainer        = view.findViewById(R.id.ll_widgets_profiles);
        widgetsSnapshotContainer        = view.findViewById(R.id.ll_widgets_snapshot);
        widgetsJobContainer             = view.findViewById(R.id.ll_widgets_job);

        // Containers
        generalSettingsContainer        = view.findViewById(R.id.ll_general_settings_container);
        hmiSettingsContainer            = view.findViewById(R.id.ll_hmi_settings_container);
        connectionSettingsContainer     = view.findViewById(R.id.ll_connection_settings_container);
        streamingSettingsContainer      = view.findViewById(R.id.ll_streaming_settings_container);
        costPluginSettingsContainer     = view.findViewById(R.id.ll_cost_plugin_settings_container);
        widgetsSettingsContainer        = view.findViewById(R.id.ll_widgets_settings_container);
        moreSettingsContainer           = view.findViewById(R.id.ll_more_settings_container);

        // Color picker
        colorPickerContainer            = view.findViewById(R.id.fl_color_picker);
        rightPanelSettingsContainer     = view.findViewById(R.id.ll_right_panel_settings_container);
        colorTitleView                  = view.findViewById(R.id.tv_title_color);
        colorPicker                     = view.findViewById(R.id.color_picker);
        colorPanelBefore                = view.findViewById(R.id.color_panel_before);
        colorPanelAfter                 = view.findViewById(R.id.color_panel_after);
        validateColorButton             = view.findViewById(R.id.iv_validate_color);
        refreshBackgroundContainer      = view.findViewById(R.id.ll_refresh_background_container);
        keyboardTypeContainer           = view.findViewById(R.id.ll_keyboard_type_container);
        rightPanelStreamingCard         = view.findViewById(R.id.cv_enable_right_panel_streaming);
        rightPanelCommandsCard          = view.findViewById(R.id.cv_enable_right_panel_commands);
        rightPanelSimulatorCard         = view.findViewById(R.id.cv_enable_right_panel_simulator);
        snapshotTitleCard               = view.findViewById(R.id.cv_title_widget_snapshot_settings);
        jobTitleCard                    = view.findViewById(R.id.cv_title_widget_job_settings);
        costPerMeterContainer           = view.findViewById(R.id.container_cost_per_meter);
        costPerWeightContainer          = view.findViewById(R.id.container_cost_per_weight);
        filamentDiameterContainer       = view.findViewById(R.id.container_filament_diameter);
        filamentDensityContainer        = view.findViewById(R.id.container_filament_density);
        improveConnectionCard           = view.findViewById(R.id.cv_improve_connection);
        multipleProfilesCard            = view.findViewById(R.id.cv_title_multiple_profiles_container);
        askProfileContainer             = view.findViewById(R.id.cv_enable_ask_profile_container);
        backupRestoreCategoryCard       = view.findViewById(R.id.cv_container_settings_category_backup_restore);
        backupRestoreSeparator          = view.findViewById(R.id.view_separator_backup_restore);
        backupCard                      = view.findViewById(R.id.cv_container_settings_backup);
        restoreCard                     = view.findViewById(R.id.cv_container_settings_restore);
        keyboardSettingsContainer       = view.findViewById(R.id.container_keyboard_settings);
        keyboardControlContainer        = view.findViewById(R.id.container_keyboard_control_settings);
        keyboardLayoutContainer         = view.findViewById(R.id.container_keyboard_layout_settings);

        quickActionsTipView             = view.findViewById(R.id.tv_quick_actions_tip);

        // Arrays are read once per view creation; fill and saveSettingsFromViews index into them,
        // so both need this method to have run first.
        refreshForegroundValues         = getResources().getIntArray(R.array.refresh_foreground_array);
        refreshBackgroundValues         = getResources().getIntArray(R.array.refresh_background_array);
        screenOrientationLabels         = getResources().getStringArray(R.array.screen_orientations_array);
        keyboardTypeLabels              = getResources().getStringArray(R.array.keyboard_type_array);
        costMethodLabels                = getResources().getStringArray(R.array.setting_cost_methods);
        forceClockLabels                = getResources().getStringArray(R.array.setting_force_clock_array);
        dashboardModeLabels             = getResources().getStringArray(R.array.dashboard_modes_array);
        changeDelayLabels               = getResources().getStringArray(R.array.titlebar_change_delay_array);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Avoid to display a dialog at activity launch.
        suppressBetaDialog = true;
        // Reset with each new view so that the next onResume fills the freshly created widgets
        // from the config again.
        viewsFilled = false;

        // General
        validateButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);

        // Only these switches and spinners get listeners, since only they change other views live;
        // the rest are simply read back on save.
        menuButtonSwitch.setOnCheckedChangeListener(this);
        enableNotifSwitch.setOnCheckedChangeListener(this);
        passwordLockerSwitch.setOnCheckedChangeListener(this);
        rightPanelSwitch.setOnCheckedChangeListener(this);
        betaProgramSwitch.setOnCheckedChangeListener(this);
        themeSpinner.setOnItemSelectedListener(this);
        languageSpinner.setOnItemSelectedListener(this);
        costMethodSpinner.setOnItemSelectedListener(this);
        qaLockScreenIcon.setOnClickListener(this);
        qaConnectIcon.setOnClickListener(this);
        qaStreamingIcon.setOnClickListener(this);
        qaAlertsIcon.setOnClickListener(this);
        qaCommandsIcon.setOnClickListener(this);
        qaPluginsIcon.setOnClickListener(this);
        qaProfilesIcon.setOnClickListener(this);
        qaOctoprintIcon.setOnClickListener(this);
        qaFilesIcon.setOnClickListener(this);
        qaTimelapsesIcon.setOnClickListener(this);

        // Backup
        backupButton.setOnClickListener(this);
        restoreButton.setOnClickListener(this);

        // Help
        tutorialsButton.setOnClickListener(this);
        contactButton.setOnClickListener(this);

        // Profile
        changePasswordButton.setOnClickListener(this);
        improveConnectionButton.setOnClickListener(this);
        configureServerButton.setOnClickListener(this);

        // Buttons
        generalButton.setOnClickListener(this);
        hmiButton.setOnClickListener(this);
        connectionButton.setOnClickListener(this);
        streamingButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        costPluginButton.setOnClickListener(this);
        widgetsButton.setOnClickListener(this);

        // Color picker
        colorPicker.setOnColorChangedListener(this);
        validateColorButton.setOnClickListener(this);

        // Custom features
        if (!getResources().getBoolean(R.bool.flavor_allow_feature_camera)) {
            streamingSettingsContainer.setVisibility(View.GONE);
            streamingButton.setVisibility(View.GONE);
        }

        // The right panel section needs both the camera and the command features; missing either
        // one hides it.
        if (!getResources().getBoolean(R.bool.flavor_allow_feature_camera) || !getResources().getBoolean(R.bool.flavor_allow_feature_command)) {
            rightPanelSettingsContainer.setVisibility(View.GONE);
        }

        if (!getResources().getBoolean(R.bool.flavor_allow_feature_keyboard)) {
            keyboardTypeContainer.setVisibility(View.GONE);
        }

        if (!getResources().getBoolean(R.bool.flavor_allow_feature_widget_snapshot)) {
            snapshotTitleCard.setVisibility(View.GONE);
            widgetsSnapshotContainer.setVisibility(View.GONE);
        }

        // Backup/Restore
        final boolean isLocalBackupAllowed  = getResources().getBoolean(R.bool.flavor_allow_feature_backup_from_local);
        final boolean isLocalRestoreAllowed = getResources().getBoolean(R.bool.flavor_allow_feature_restore_from_local);

        if (!isLocalBackupAllowed) {
            backupCard.setVisibility(View.GONE);
        }

        if (!isLocalRestoreAllowed) {
            restoreCard.setVisibility(View.GONE);
        }

        if (!isLocalBackupAllowed && !isLocalRestoreAllowed) {
            backupRestoreSeparator.setVisibility(View.GONE);
            backupRestoreCategoryCard.setVisibility(View.GONE);
        }

        if (!getResources().getBoolean(R.bool.flavor_allow_feature_widget_job)) {
            jobTitleCard.setVisibility(View.GONE);
            widgetsJobContainer.setVisibility(View.GONE);
        }

        if (!getResources().getBoolean(R.bool.flavor_allow_feature_keyboard)) {
            keyboardSettingsContainer.setVisibility(View.GONE);
            keyboardControlContainer.setVisibility(View.GONE);
            keyboardLayoutContainer.setVisibility(View.GONE);
        }

        // The improve connection card is hidden below Android 8.1; onResume and reload repeat this
        // check after their own refreshes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
            improveConnectionCard.setVisibility(View.GONE);
        }

        // Set default settings category
        showSettingsCategory(1);

        // Apply theme.
        ThemeManager.applyTheme(getHomeActivity(), rootLayout, AppConfig.getThemeIndex());
    }

    /**
     * The first resume loads both configs from storage and fills every view; the order fill then
     * refreshEnabledStates matters because the latter reads the same freshly loaded config to set
     * enabled and visible states.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Load config the first time this view is shown.
        if (!viewsFilled) {
            AppConfig.load(getHomeActivity());
            TitleBarConfig.load(getHomeActivity());

            fill();
            refreshEnabledStates();
            viewsFilled = true;
        }
        // A locker setup left unfinished keeps the default password, so the switch goes back off.
        else if (AppConfig.DEFAULT_PASSWORD.equals(AppConfig.getPassword())) {
            // Unchecking here fires onCheckedChanged with false, which the password branch
            // ignores, so no new activity is started.
            passwordLockerSwitch.setChecked(false);
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
            improveConnectionCard.setVisibility(View.GONE);
        }

        // Display warn profile settings dialog.
        if (!settingsPreferences.contains("alert-current-server-settings")) {
            // The dialog uses a themed builder and a layout inflated without a parent, then the
            // same theme routine as the main screen is applied to that layout.
            final AlertDialog.Builder  builder     = new AlertDialog.Builder(getHomeActivity(), ThemeManager.getAlertDialogTheme());
            final View                 layout      = getHomeActivity().getLayoutInflater().inflate(R.layout.octo_dialog_warn_profile_settings, null, false);
            final View                 rootLayout  = layout.findViewById(R.id.viewGroup_root_warn_profile_settings);

            // Apply theme and color logo.
            ThemeManager.applyTheme(getHomeActivity(), rootLayout, AppConfig.getThemeIndex());

            // Build dialog.
            builder.setTitle(R.string.menu_profile_settings);
            builder.setMessage(R.string.alert_current_server_settings_location_message);
            builder.setView(layout);
            builder.setPositiveButton(R.string.ok, null);
            // Only the negative "show" button gets a listener; the positive OK button just
            // dismisses the dialog.
            builder.setNegativeButton(R.string.show, new DialogButtonListener(0, this));

            final AlertDialog dialog = builder.show();

            // Tapping anywhere on the custom layout is also handled; it is given the dialog so it
            // can act on it.
            rootLayout.setOnClickListener(new WarnProfileClickListener(0, this, dialog));

            settingsPreferences.edit().putBoolean("alert-current-server-settings", true).apply();
        }
    }

    /**
     * Routes switch changes by comparing the sender with each field; only switches that change
     * other views live are handled, and every other switch is read back on save.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.equals(enableNotifSwitch)) {
            refreshBackgroundContainer.setEnabled(isChecked);
            refreshBackgroundSpinner.setEnabled(isChecked);
            // The push switch depends on notifications being enabled, so it is greyed out along
            // with the background refresh row.
            pushNotifSwitch.setEnabled(isChecked);
        } else if (buttonView.equals(menuButtonSwitch)) {
            // The menu button takes one slot of the bar, so turning it on lowers the quick-action
            // cap from 5 to 4; icons already on are not turned off here.
            maxQuickActions = isChecked ? 4 : 5;
            quickActionsTipView.setText(getString(R.string.setting_quick_access_tip, maxQuickActions));
        } else if (buttonView.equals(passwordLockerSwitch)) {
            // Enabling the lock while the stored password is still this value opens the password
            // screen right away so a code can be set; onResume later unchecks the switch if the
            // password was left at its default.
            if (isChecked && "0000".equals(AppConfig.getPassword())) {
                vibration.normal();
                startActivity(IntentProvider.getPasswordActivityIntent(getHomeActivity(), false, null));
            }
        } else if (buttonView.equals(rightPanelSwitch)) {
            rightPanelStreamingCard.setEnabled(isChecked);
            rightPanelCommandsCard.setEnabled(isChecked);
            rightPanelSimulatorCard.setEnabled(isChecked);
            rightPanelStreamingSwitch.setEnabled(isChecked);
            rightPanelCommandsSwitch.setEnabled(isChecked);
            rightPanelVisualizerSwitch.setEnabled(isChecked);
        } else if (buttonView.equals(betaProgramSwitch)) {
            // The dialog opens only for a user-made change to on; when the flag is raised, one
            // callback is absorbed and the flag is cleared, so the next toggle behaves normally.
            if (isChecked && !suppressBetaDialog) {
                BetaProgramTools.askForBetaProgram(getHomeActivity());
            } else if (suppressBetaDialog) {
                suppressBetaDialog = false;
            }
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The selected position maps to a CostMethod by ordinal; per length shows the per-meter
        // field, any other method shows per-weight plus the filament diameter and density fields
        // used for weight.
        if (parent.equals(costMethodSpinner)) {
            final CostMethod costMethod = CostMethod.values()[costMethodSpinner.getSelectedItemPosition()];
            final boolean    isLength   = (costMethod == CostMethod.COST_PER_LENGTH);

            costPerMeterContainer.setVisibility((isLength) ? View.VISIBLE : View.GONE);
            costPerWeightContainer.setVisibility((isLength) ? View.GONE : View.VISIBLE);

            filamentDiameterContainer.setVisibility((isLength) ? View.GONE : View.VISIBLE);
            filamentDensityContainer.setVisibility((isLength) ? View.GONE : View.VISIBLE);
        } else if (parent.equals(themeSpinner)) {
            // Theme changes are applied when leaving the settings.
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Nothing to do
    }

    /**
     * Reports full screen always and ignores requests to change it, so the settings page keeps one
     * display mode.
     */
    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public void setFullScreen(boolean fullScreen) {
        // Nothing to do
    }

    @Override
    public void setPrinterState(final String state) {
        if (!isAvailable()) {
            return;
        }

        switch (state) {
            case "Operational":
                break;

            case "Printing":
                break;

            case "Closed":
                break;

            case "Printer connection error":
                break;

            case "Disconnected":
                break;

            case "Paused":
                break;

            case "Connecting":
                break;

            case "Sending file to SD":
                break;
        }
    }

    /**
     * Only the "after" panel follows the picker; the "before" panel keeps the starting color for
     * comparison until the color is confirmed.
     */
    @Override
    public void onColorChanged(int color) {
        colorPanelAfter.setColor(color);
    }

    /**
     * Row click callbacks from SettingWidgetRowHelper; the background and text cases differ only
     * in the title string and the flag that tells onClick which color to write.
     */
    @Override
    public void onSettingWidgetBackgroundClicked(int widgetId, @NonNull String dashboardName, @NonNull String widgetName,
                                                 @ColorInt int color) {
        openColorPicker(dashboardName, widgetId, widgetName, color, R.string.setting_title_pick_color, true);
    }

    @Override
    public void onSettingWidgetTextClicked(int widgetId, @NonNull String dashboardName, @NonNull String widgetName,
                                           @ColorInt int color) {
        openColorPicker(dashboardName, widgetId, widgetName, color, R.string.setting_title_pick_text_color, false);
    }

    /**
     * Dispatches every click by identity with the fields, so the order of the branches does not
     * matter but each view needs its own branch.
     */
    @Override
    public void onClick(View view) {
        if (view.equals(validateButton)) {
            vibration.normal();
            saveAndExit();
        } else if (view.equals(helpButton)) {
            vibration.normal();
            CustomTabHandler.startCustomTab(getHomeActivity(), getString(R.string.printoid_web_site_settings_help));
        } else if (view.equals(backupButton)) {
            vibration.normal();
            BackupManager.backup(getHomeActivity());
        } else if (view.equals(restoreButton)) {
            vibration.normal();
            // Restore hands a callback to BackupManager, which suggests it may need a permission
            // result before it can continue.
            BackupManager.restore(getHomeActivity(), new PermissionResultCallback());
        } else if (view.equals(tutorialsButton)) {
            vibration.normal();
            getHomeActivity().getActions().onActionTutorials();
        } else if (view.equals(contactButton)) {
            vibration.normal();
            ContactTool.contactByMail(getHomeActivity());
        } else if (view.equals(changePasswordButton)) {
            vibration.normal();
            startActivity(IntentProvider.getPasswordActivityIntent(getHomeActivity(), false, null));
        } else if (view.equals(improveConnectionButton)) {
            // On Android 10 and later fine location is asked for, on older versions coarse
            // location.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                PermissionTool.askFineLocationPermission(getHomeActivity(), new PermissionResultCallback());
            } else {
                PermissionTool.askCoarseLocationPermission(getHomeActivity(), new PermissionResultCallback());
            }
        } else if (view.equals(configureServerButton)) {
            getHomeActivity().getActions().onActionProfileSettings();
        } else if (view.equals(qaLockScreenIcon)) {
            // The cap only blocks turning an icon on; an icon that is already on can always be
            // turned off. For example with a cap of 4 and four icons lit, tapping an unlit one
            // vibrates an error and shows a warning, while tapping a lit one switches it off.
            if (countActivatedQuickActions() >= maxQuickActions && !qaLockScreenIcon.isActivated()) {
                vibration.error();
                toast.pop(getString(R.string.setting_warning_max_quick_action_reached, maxQuickActions), Toast.Type.WARNING);
            } else {
                vibration.small();
                qaLockScreenIcon.setActivated(!qaLockScreenIcon.isActivated());
            }
        } else if (view.equals(qaConnectIcon)) {
            if (countActivatedQuickActions() >= maxQuickActions && !qaConnectIcon.isActivated()) {
                vibration.error();
                toast.pop(getString(R.string.setting_warning_max_quick_action_reached, maxQuickActions), Toast.Type.WARNING);
            } else {
                vibration.small();
                qaConnectIcon.setActivated(!qaConnectIcon.isActivated());
            }
        } else if (view.equals(qaStreamingIcon)) {
            if (countActivatedQuickActions() >= maxQuickActions && !qaStreamingIcon.isActivated()) {
                vibration.error();
                toast.pop(getString(R.string.setting_warning_max_quick_action_reached, maxQuickActions), Toast.Type.WARNING);
            } else {
                vibration.small();
                qaStreamingIcon.setActivated(!qaStreamingIcon.isActivated());
            }
        } else if (view.equals(qaAlertsIcon)) {
            if (countActivatedQuickActions() >= maxQuickActions && !qaAlertsIcon.isActivated()) {
                vibration.error();
                toast.pop(getString(R.string.setting_warning_max_quick_action_reached, maxQuickActions), Toast.Type.WARNING);
            } else {
                vibration.small();
                qaAlertsIcon.setActivated(!qaAlertsIcon.isActivated());
            }
        } else if (view.equals(qaCommandsIcon)) {
            if (countActivatedQuickActions() >= maxQuickActions && !qaCommandsIcon.isActivated()) {
                vibration.error();
                toast.pop(getString(R.string.setting_warning_max_quick_action_reached, maxQuickActions), Toast.Type.WARNING);
            } else {
                vibration.small();
                qaCommandsIcon.setActivated(!qaCommandsIcon.isActivated());
            }
        } else if (view.equals(qaPluginsIcon)) {
            if (countActivatedQuickActions() >= maxQuickActions && !qaPluginsIcon.isActivated()) {
                vibration.error();
                toast.pop(getString(R.string.setting_warning_max_quick_action_reached, maxQuickActions), Toast.Type.WARNING);
            } else {
                vibration.small();
                qaPluginsIcon.setActivated(!qaPluginsIcon.isActivated());
            }
        } else if (view.equals(qaProfilesIcon)) {
            if (countActivatedQuickActions() >= maxQuickActions && !qaProfilesIcon.isActivated()) {
                vibration.error();
                toast.pop(getString(R.string.setting_warning_max_quick_action_reached, maxQuickActions), Toast.Type.WARNING);
            } else {
                vibration.small();
                qaProfilesIcon.setActivated(!qaProfilesIcon.isActivated());
            }
        } else if (view.equals(qaOctoprintIcon)) {
            if (countActivatedQuickActions() >= maxQuickActions && !qaOctoprintIcon.isActivated()) {
                vibration.error();
                toast.pop(getString(R.string.setting_warning_max_quick_action_reached, maxQuickActions), Toast.Type.WARNING);
            } else {
                vibration.small();
                qaOctoprintIcon.setActivated(!qaOctoprintIcon.isActivated());
            }
        } else if (view.equals(qaFilesIcon)) {
            if (countActivatedQuickActions() >= maxQuickActions && !qaFilesIcon.isActivated()) {
                vibration.error();
                toast.pop(getString(R.string.setting_warning_max_quick_action_reached, maxQuickActions), Toast.Type.WARNING);
            } else {
                vibration.small();
                qaFilesIcon.setActivated(!qaFilesIcon.isActivated());
            }
        } else if (view.equals(qaTimelapsesIcon)) {
            if (countActivatedQuickActions() >= maxQuickActions && !qaTimelapsesIcon.isActivated()) {
                vibration.error();
                toast.pop(getString(R.string.setting_warning_max_quick_action_reached, maxQuickActions), Toast.Type.WARNING);
            } else {
                vibration.small();
                qaTimelapsesIcon.setActivated(!qaTimelapsesIcon.isActivated());
            }
        } else if (view.equals(validateColorButton)) {
            // The picker is closed first, which returns to the saved category; the tags read next
            // were set on the picker by openColorPicker before it was shown.
            vibration.normal();
            closeColorPicker();

            // The tags hold a boxed int and a boxed boolean, so these casts unbox them into the
            // widget id and the background-or-text flag.
            final int     widgetId     = (int) colorPicker.getTag(R.id.TAG_WIDGET_ID);
            final boolean isBackground = (boolean) colorPicker.getTag(R.id.TAG_IS_BACKGROUND);
            final int     color        = colorPicker.getColor();

            if (isBackground) {
                WidgetGet.setSelectedBackgroundColor(getHomeActivity(), widgetId, color);
            } else {
                WidgetGet.setSelectedTextColor(getHomeActivity(), widgetId, color);
            }

            // Rows are rebuilt so they show the new color, then every home-screen widget is
            // updated with it.
            refreshWidgetRows();

            WidgetProvider.updateAllWidgets(getHomeActivity());
        } else if (view.equals(generalButton)) {
            vibration.normal();
            showSettingsCategory(1);
        } else if (view.equals(hmiButton)) {
            vibration.normal();
            showSettingsCategory(2);
        } else if (view.equals(connectionButton)) {
            vibration.normal();
            showSettingsCategory(3);
        } else if (view.equals(streamingButton)) {
            vibration.normal();
            showSettingsCategory(4);
        } else if (view.equals(moreButton)) {
            vibration.normal();
            showSettingsCategory(7);
        } else if (view.equals(costPluginButton)) {
            vibration.normal();
            showSettingsCategory(5);
        } else if (view.equals(widgetsButton)) {
            vibration.normal();
            showSettingsCategory(6);
        }
    }

    // Instance methods
    // -------------------------------------------------------------------
    public final void fill() {
        // Copies the loaded configs into the views; it writes only view state, and nothing reaches
        // storage until saveSettingsFromViews and a save call run.
        enableNotifSwitch.setChecked(AppConfig.isEnableNotifs());
        pushNotifSwitch.setChecked(AppConfig.isEnablePushNotifications());

        keepScreenOnSwitch.setChecked(AppConfig.isEnableKeepScreenOn());
        hapticSwitch.setChecked(AppConfig.isEnableHaptic());
        fullScreenSwitch.setChecked(AppConfig.isEnableFullScreen());
        menuButtonSwitch.setChecked(AppConfig.isEnableMenuButton());
        redGreenWeaknessSwitch.setChecked(AppConfig.isEnableRedGreenWeakness());

        // Setting this switch fires onCheckedChanged when its state changes, which updates the
        // enabled state of the sub switches below as well.
        rightPanelSwitch.setChecked(AppConfig.isEnableRightPanel());
        rightPanelStreamingSwitch.setChecked(AppConfig.isEnableRightPanelStreaming());
        rightPanelCommandsSwitch.setChecked(AppConfig.isEnableRightPanelCommands());
        rightPanelVisualizerSwitch.setChecked(AppConfig.isEnableRightPanelVisualizer());

        axisControlSwitch.setChecked(AppConfig.isEnableAxisControlDisplay());
        printerInfoSwitch.setChecked(AppConfig.isEnablePrinterInfoDisplay());

        overlaySwitch.setChecked(AppConfig.isEnableOverlay());
        unreadMessagesSwitch.setChecked(AppConfig.isEnableUnreadMessages());
        changelogSwitch.setChecked(AppConfig.isEnableAlertNewVersion());
        screensaverSwitch.setChecked(AppConfig.isEnableScreenSaver());
        askProfileSwitch.setChecked(AppConfig.isEnableAskProfile());
        keyboardControlSwitch.setChecked(AppConfig.isEnableKeyboardControl());
        autostartOverlaySwitch.setChecked(AppConfig.isEnableAutostartOverlay());

        // Numbers are shown through String.valueOf, so a float such as 0.07f appears as "0.07" and
        // can be parsed back unchanged on save.
        costCurrencyField.setText(AppConfig.getCostCurrency());
        costPerHourField.setText(String.valueOf(AppConfig.getCostPerHour()));
        costPerMeterField.setText(String.valueOf(AppConfig.getCostPerMeter()));
        costPerWeightField.setText(String.valueOf(AppConfig.getCostPerKilo()));

        filamentDiameterField.setText(String.valueOf(AppConfig.getFilamentDiameter()));
        filamentDensityField.setText(String.valueOf(AppConfig.getFilamentDensity()));

        // Icons are set without checking the cap; a stored set above maxQuickActions stays lit
        // until the user turns some off or saveSettingsFromViews trims one.
        qaLockScreenIcon.setActivated(AppConfig.isEnableQALockScreen());
        qaConnectIcon.setActivated(AppConfig.isEnableQAConnect());
        qaStreamingIcon.setActivated(AppConfig.isEnableQAStreaming());
        qaAlertsIcon.setActivated(AppConfig.isEnableQAAlerts());
        qaCommandsIcon.setActivated(AppConfig.isEnableQACommands());
        qaPluginsIcon.setActivated(AppConfig.isEnableQAPlugins());
        qaProfilesIcon.setActivated(AppConfig.isEnableQAProfiles());
        qaOctoprintIcon.setActivated(AppConfig.isEnableQAWebApp());
        qaFilesIcon.setActivated(AppConfig.isEnableQAFiles());
        qaTimelapsesIcon.setActivated(AppConfig.isEnableQATimelapses());

        showServerNameSwitch.setChecked(TitleBarConfig.isEnableServerName());
        showServerStateSwitch.setChecked(TitleBarConfig.isEnablePrinterState());
        showExtrudersTempSwitch.setChecked(TitleBarConfig.isEnableExtrudersTemp());
        showBedTempSwitch.setChecked(TitleBarConfig.isEnableHotBedTemp());
        showChamberTempSwitch.setChecked(TitleBarConfig.isEnableChamberTemp());
        showGcodeProgressSwitch.setChecked(TitleBarConfig.isEnableGcodeProgress());
        showRemainingTimeSwitch.setChecked(TitleBarConfig.isEnableRemainingTime());
        showFileNameSwitch.setChecked(TitleBarConfig.isEnableFileName());
        showZHeightSwitch.setChecked(TitleBarConfig.isEnableZHeight());
        showSystemTempSwitch.setChecked(TitleBarConfig.isEnableSystemTemperature());

        // The listener is detached for this call so that loading a stored "on" state does not
        // trigger the password-setup branch of onCheckedChanged.
        passwordLockerSwitch.setOnCheckedChangeListener(null);
        passwordLockerSwitch.setChecked(AppConfig.isEnablePasswordLocker());
        passwordLockerSwitch.setOnCheckedChangeListener(this);

        // Raise the flag before setChecked. onCheckedChanged then swallows the callback this
        // programmatic change fires, instead of showing the beta program dialog. The flag is
        // lowered right after, so the next change by the user is handled normally.
        suppressBetaDialog = true;
        betaProgramSwitch.setChecked(AppConfig.isEnableBetaProgram());
        suppressBetaDialog = false;

        // Widget rows are rebuilt here, so each fill call shows the colors currently stored for
        // the widgets.
        refreshWidgetRows();

        // Theme
        final Theme      selectedTheme    = AppConfig.getTheme();
        final SpinnerAdapter themeAdapter = new ThemeSpinnerAdapter(getHomeActivity());

        // The adapter is set before the listener is detached and the selection made; the selection
        // index is the enum ordinal, which assumes the adapter lists themes in enum order.
        themeSpinner.setAdapter(themeAdapter);
        themeSpinner.setOnItemSelectedListener(null);
        themeSpinner.setSelection(selectedTheme.ordinal());
        themeSpinner.setOnItemSelectedListener(this);

        // Language
        final LocaleTool.Language   selectedLanguage = AppConfig.getLanguage();
        final SpinnerAdapter        languageAdapter  = new LanguageSpinnerAdapter(getHomeActivity());

        languageSpinner.setAdapter(languageAdapter);
        languageSpinner.setOnItemSelectedListener(null);
        languageSpinner.setSelection(selectedLanguage.ordinal());
        languageSpinner.setOnItemSelectedListener(this);

        // Screen orientation
        final ScreenOrientation      selectedOrientation  = AppConfig.getScreenOrientation();
        // The orientation spinner has no listener, so its selection needs no detach step.
        final TextSpinnerAdapter screenOrientationAdapter = new TextSpinnerAdapter(getHomeActivity(), screenOrientationLabels);

        screenOrientationSpinner.setAdapter(screenOrientationAdapter);
        screenOrientationSpinner.setSelection(selectedOrientation.ordinal());

        // Idle refresh time
        final int                    selectedRefreshIdle  = AppConfig.getRefreshIdle();
        // The int resource array is boxed into Integer[] for the text adapter, and the stored
        // value is looked up at the same time. A value not in the array leaves the index at 0, the
        // first entry; if a value appears twice, the last match wins.
        final Integer[]              sourceArray          = new Integer[refreshForegroundValues.length];
        int                          refreshIdleIndex     = 0;

        for (int i = 0; i < refreshForegroundValues.length; i++) {
            sourceArray[i] = refreshForegroundValues[i];

            if (selectedRefreshIdle == refreshForegroundValues[i]) {
                refreshIdleIndex = i;
            }
        }

        final TextSpinnerAdapter idleAdapter = new TextSpinnerAdapter(getHomeActivity(), sourceArray);

        refreshIdleSpinner.setAdapter(idleAdapter);
        refreshIdleSpinner.setSelection(refreshIdleIndex);

        // Printing refresh time
        final int                    selectedRefreshPrinting  = AppConfig.getRefreshPrinting();
        // Same lookup as for idle refresh, over the same foreground value list, but against the
        // printing refresh value.
        final Integer[]              sourceArray1             = new Integer[refreshForegroundValues.length];
        int                          refreshPrintingIndex     = 0;

        for (int i = 0; i < refreshForegroundValues.length; i++) {
            sourceArray1[i] = refreshForegroundValues[i];

            if (selectedRefreshPrinting == refreshForegroundValues[i]) {
                refreshPrintingIndex = i;
            }
        }

        final TextSpinnerAdapter printingAdapter = new TextSpinnerAdapter(getHomeActivity(), sourceArray1);

        refreshPrintingSpinner.setAdapter(printingAdapter);
        refreshPrintingSpinner.setSelection(refreshPrintingIndex);

        // Background refresh time
        final int                    selectedRefreshBackground  = AppConfig.getRefreshBackground();
        // The background spinner draws on its own value array, so its positions do not line up
        // with the two foreground spinners.
        final Integer[]              sourceArray2               = new Integer[refreshBackgroundValues.length];
        int                          refreshBackgroundIndex       = 0;

        for (int i = 0; i < refreshBackgroundValues.length; i++) {
            sourceArray2[i] = refreshBackgroundValues[i];

            if (selectedRefreshBackground == refreshBackgroundValues[i]) {
                refreshBackgroundIndex = i;
            }
        }

        final TextSpinnerAdapter backgroundAdapter = new TextSpinnerAdapter(getHomeActivity(), sourceArray2);

        refreshBackgroundSpinner.setAdapter(backgroundAdapter);
        refreshBackgroundSpinner.setSelection(refreshBackgroundIndex);

        // Keyboard type
        final KeyboardType selectedKeyboardType = AppConfig.getKeyboardType();

        keyboardTypeSpinner.setAdapter(new TextSpinnerAdapter(getHomeActivity(), keyboardTypeLabels));
        keyboardTypeSpinner.setSelection(selectedKeyboardType.ordinal());

        // Force clock
        final ForceClock forceClock = AppConfig.getForceClock();

        force24hSpinner.setAdapter(new TextSpinnerAdapter(getHomeActivity(), forceClockLabels));
        force24hSpinner.setSelection(forceClock.ordinal());

        // Auto lock
        final AutoLock autoLock = AppConfig.getAutoLock();

        // The auto lock labels come from the enum itself rather than from resources, so list
        // positions and ordinals match by construction.
        autoLockSpinner.setAdapter(new TextSpinnerAdapter(getHomeActivity(), AutoLock.names()));
        autoLockSpinner.setSelection(autoLock.ordinal());

        // Dashboard mode
        final DashboardMode dashboardMode = AppConfig.getDashboardMode();

        dashboardModeSpinner.setAdapter(new TextSpinnerAdapter(getHomeActivity(), dashboardModeLabels));
        dashboardModeSpinner.setSelection(dashboardMode.ordinal());

        // Title bar time
        final int titleBarTimeMs = TitleBarConfig.getChangeDelayMs();

        titleBarTimeSpinner.setAdapter(new TextSpinnerAdapter(getHomeActivity(), changeDelayLabels));
        // Converts milliseconds to a list position with one second at position 0; for example a
        // stored 3000 ms gives 3000 / 1000 - 1 = 2, and saving position 2 gives back (2 + 1) *
        // 1000 = 3000.
        titleBarTimeSpinner.setSelection((titleBarTimeMs / 1000) - 1);

        // Cost method
        final CostMethod costMethod = AppConfig.getCostMethod();

        costMethodSpinner.setAdapter(new TextSpinnerAdapter(getHomeActivity(), costMethodLabels));
        // Setting the cost method selection later fires onItemSelected, which applies the same
        // field visibility that refreshEnabledStates sets from the stored value.
        costMethodSpinner.setSelection(costMethod.ordinal());
    }

    /**
     * Derives enabled and visibility states from the stored config rather than the views, so it is
     * meant to be called right after a load and fill, when the two agree.
     */
    public final void refreshEnabledStates() {
        final boolean enableRightPanel = AppConfig.isEnableRightPanel();

        rightPanelStreamingCard.setEnabled(enableRightPanel);
        rightPanelCommandsCard.setEnabled(enableRightPanel);
        rightPanelSimulatorCard.setEnabled(enableRightPanel);
        rightPanelStreamingSwitch.setEnabled(enableRightPanel);
        rightPanelCommandsSwitch.setEnabled(enableRightPanel);
        rightPanelVisualizerSwitch.setEnabled(enableRightPanel);

        final boolean enableNotif = AppConfig.isEnableNotifs();

        refreshBackgroundContainer.setEnabled(enableNotif);
        refreshBackgroundSpinner.setEnabled(enableNotif);

        // Same cap rule as the menu switch callback: 4 slots with the menu button on, 5 without,
        // and the tip text shows the number.
        maxQuickActions = (AppConfig.isEnableMenuButton()) ? 4 : 5;
        quickActionsTipView.setText(getString(R.string.setting_quick_access_tip, maxQuickActions));

        final boolean isMeter = (AppConfig.getCostMethod() == CostMethod.COST_PER_LENGTH);

        costPerMeterContainer.setVisibility((isMeter) ? View.VISIBLE : View.GONE);
        costPerWeightContainer.setVisibility((isMeter) ? View.GONE : View.VISIBLE);

        filamentDiameterContainer.setVisibility((isMeter) ? View.GONE : View.VISIBLE);
        filamentDensityContainer.setVisibility((isMeter) ? View.GONE : View.VISIBLE);

        // The profile prompt is pointless with at most one profile or without the multi-profile
        // feature, so its card and container are hidden; nothing here shows them again once
        // hidden.
        if (!getResources().getBoolean(R.bool.flavor_allow_feature_multi_profile) || OctoPrintProfile.getProfilesCount() <= 1) {
            multipleProfilesCard.setVisibility(View.GONE);
            askProfileContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Emptying every container first keeps repeated calls from stacking duplicate rows. Each
     * helper call gets the container it fills and this fragment as the click listener, which leads
     * to onSettingWidgetBackgroundClicked or onSettingWidgetTextClicked.
     */
    public final void refreshWidgetRows() {
        // Clear all rows
        widgetsSnapshotContainer.removeAllViews();
        widgetsStarterContainer.removeAllViews();
        widgetsProfilesContainer.removeAllViews();
        widgetsJobContainer.removeAllViews();

        // Create snapshot dashboard rows
        final List<View>     views    = SettingWidgetRowHelper.createWidgetSnapshotViews(getHomeActivity(), widgetsSnapshotContainer, this);

        for (View view : views) {
            widgetsSnapshotContainer.addView(view);
        }

        // Create starter dashboard rows
        final List<View> views1 = SettingWidgetRowHelper.createWidgetStarterViews(getHomeActivity(), widgetsStarterContainer, this);

        for (View view : views1) {
            widgetsStarterContainer.addView(view);
        }

        // Create profiles dashboard rows
        final List<View> views2 = SettingWidgetRowHelper.createWidgetProfilesViews(getHomeActivity(), widgetsProfilesContainer, this);

        for (View view : views2) {
            widgetsProfilesContainer.addView(view);
        }

        // Create job dashboard rows
        final List<View> views3 = SettingWidgetRowHelper.createWidgetJobViews(getHomeActivity(), widgetsJobContainer, this);

        for (View view : views3) {
            widgetsJobContainer.addView(view);
        }
    }

    /**
     * Copies the views into the configs first so the change check sees the screen's values. With
     * changes, both configs are saved and the activity is told that settings changed, plus whether
     * theme or language did; those two flags are read before the save calls. Without changes it
     * leaves with all three flags false.
     */
    public final void saveAndExit() {
        saveSettingsFromViews();

        if (AppConfig.hasChanged() || TitleBarConfig.hasChanged()) {
            final boolean hasThemeChanged    = AppConfig.hasThemeChanged();
            final boolean hasLanguageChanged = AppConfig.hasLanguageChanged();

            AppConfig.save(getHomeActivity());
            TitleBarConfig.save(getHomeActivity());

            toast.pop(R.string.settings_saved, Toast.Type.INFO);
            getHomeActivity().onLeavingAppSettings(true, hasThemeChanged, hasLanguageChanged);
        } else {
            getHomeActivity().onLeavingAppSettings(false, false, false);
        }
    }

    /**
     * Writes every view value into AppConfig and TitleBarConfig in memory only; saving to storage
     * is left to the caller. Spinner positions become enum values by ordinal, so each spinner's
     * list must follow its enum's order.
     */
    public final void saveSettingsFromViews() {
        AppConfig.setEnableNotifs(enableNotifSwitch.isChecked());
        AppConfig.setEnablePushNotifications(pushNotifSwitch.isChecked());

        AppConfig.setEnableKeepScreenOn(keepScreenOnSwitch.isChecked());
        AppConfig.setEnableHaptic(hapticSwitch.isChecked());
        AppConfig.setEnableFullScreen(fullScreenSwitch.isChecked());
        AppConfig.setEnableMenuButton(menuButtonSwitch.isChecked());
        AppConfig.setEnableRedGreenWeakness(redGreenWeaknessSwitch.isChecked());

        AppConfig.setEnableRightPanel(rightPanelSwitch.isChecked());
        AppConfig.setEnableRightPanelStreaming(rightPanelStreamingSwitch.isChecked());
        AppConfig.setEnableRightPanelCommands(rightPanelCommandsSwitch.isChecked());
        AppConfig.setEnableRightPanelVisualizer(rightPanelVisualizerSwitch.isChecked());

        AppConfig.setEnableAxisControlDisplay(axisControlSwitch.isChecked());
        AppConfig.setEnablePrinterInfoDisplay(printerInfoSwitch.isChecked());

        AppConfig.setEnableOverlay(overlaySwitch.isChecked());
        AppConfig.setEnableAutostartOverlay(autostartOverlaySwitch.isChecked());
        AppConfig.setEnablePasswordLocker(passwordLockerSwitch.isChecked());
        AppConfig.setEnableBetaProgram(betaProgramSwitch.isChecked());

        AppConfig.setEnableUnreadMessages(unreadMessagesSwitch.isChecked());
        AppConfig.setEnableAlertNewVersion(changelogSwitch.isChecked());
        AppConfig.setEnableScreenSaver(screensaverSwitch.isChecked());
        AppConfig.setEnableAskProfile(askProfileSwitch.isChecked());
        AppConfig.setEnableKeyboardControl(keyboardControlSwitch.isChecked());

        final Theme theme = Theme.values()[themeSpinner.getSelectedItemPosition()];
        AppConfig.setTheme(theme);

        final AutoLock autoLock = AutoLock.values()[autoLockSpinner.getSelectedItemPosition()];
        AppConfig.setAutoLock(autoLock);

        final DashboardMode dashboardMode = DashboardMode.values()[dashboardModeSpinner.getSelectedItemPosition()];
        AppConfig.setDashboardMode(dashboardMode);

        final LocaleTool.Language language = LocaleTool.Language.values()[languageSpinner.getSelectedItemPosition()];
        AppConfig.setLanguage(language);

        final ScreenOrientation screenOrientation = ScreenOrientation.values()[screenOrientationSpinner.getSelectedItemPosition()];
        AppConfig.setScreenOrientation(screenOrientation);

        final int refreshIdleIndex = refreshIdleSpinner.getSelectedItemPosition();
        // The position is used as an index into the same array that filled the spinner, turning
        // the chosen entry back into its stored value.
        AppConfig.setRefreshIdle(refreshForegroundValues[refreshIdleIndex]);

        final int refreshPrintingIndex = refreshPrintingSpinner.getSelectedItemPosition();
        AppConfig.setRefreshPrinting(refreshForegroundValues[refreshPrintingIndex]);

        final int refreshBackgroundIndex = refreshBackgroundSpinner.getSelectedItemPosition();
        AppConfig.setRefreshBackground(refreshBackgroundValues[refreshBackgroundIndex]);

        final KeyboardType keyboardType = KeyboardType.values()[keyboardTypeSpinner.getSelectedItemPosition()];
        AppConfig.setKeyboardType(keyboardType);

        final CostMethod costMethod = CostMethod.values()[costMethodSpinner.getSelectedItemPosition()];
        AppConfig.setCostMethod(costMethod);

        final ForceClock forceClock = ForceClock.values()[force24hSpinner.getSelectedItemPosition()];
        AppConfig.setForceClock(forceClock);

        final String currencyTag = costCurrencyField.getText().toString();
        // An empty currency field stores the default currency instead of an empty string.
        AppConfig.setCostCurrency(TextUtils.isEmpty(currencyTag) ? AppConfig.DEFAULT_COST_CURRENCY : currencyTag);

        // Each numeric field falls back to a fixed default when parsing fails, for example an
        // empty cost-per-hour field stores 0.07; the parsed value itself is not range-checked.
        try {
            AppConfig.setCostPerHour(Float.parseFloat(costPerHourField.getText().toString()));
        } catch (NumberFormatException e) {
            AppConfig.setCostPerHour(0.07f);
        }

        try {
            AppConfig.setCostPerMeter(Float.parseFloat(costPerMeterField.getText().toString()));
        } catch (NumberFormatException e) {
            AppConfig.setCostPerMeter(0.1f);
        }

        try {
            AppConfig.setCostPerKilo(Float.parseFloat(costPerWeightField.getText().toString()));
        } catch (NumberFormatException e) {
            AppConfig.setCostPerKilo(20.0f);
        }

        try {
            AppConfig.setFilamentDiameter(Float.parseFloat(filamentDiameterField.getText().toString()));
        } catch (NumberFormatException e) {
            AppConfig.setFilamentDiameter(1.75f);
        }

        try {
            AppConfig.setFilamentDensity(Float.parseFloat(filamentDensityField.getText().toString()));
        } catch (NumberFormatException e) {
            AppConfig.setFilamentDensity(1.25f);
        }

        final boolean enableQALockScreen = qaLockScreenIcon.isActivated();
        AppConfig.setEnableQALockScreen(enableQALockScreen);

        final boolean enableQAConnect = qaConnectIcon.isActivated();
        AppConfig.setEnableQAConnect(enableQAConnect);

        final boolean enableQAStreaming = qaStreamingIcon.isActivated();
        AppConfig.setEnableQAStreaming(enableQAStreaming);

        AppConfig.setEnableQAAlerts(qaAlertsIcon.isActivated());

        final boolean enableQACommands = qaCommandsIcon.isActivated();
        AppConfig.setEnableQACommands(enableQACommands);

        AppConfig.setEnableQAPlugins(qaPluginsIcon.isActivated());

        final boolean enableQAProfiles = qaProfilesIcon.isActivated();
        AppConfig.setEnableQAProfiles(enableQAProfiles);

        AppConfig.setEnableQAWebApp(qaOctoprintIcon.isActivated());

        final boolean enableQAFiles = qaFilesIcon.isActivated();
        AppConfig.setEnableQAFiles(enableQAFiles);

        final boolean enableQATimelapses = qaTimelapsesIcon.isActivated();
        AppConfig.setEnableQATimelapses(enableQATimelapses);

        // When more icons are lit than the cap allows, exactly one flag is cleared in the config,
        // the first lit one in this order: lock screen, connect, streaming, commands, profiles,
        // files, timelapses. The icons on screen are left as they are.
        if (countActivatedQuickActions() > maxQuickActions) {
            if (enableQALockScreen) {
                AppConfig.setEnableQALockScreen(false);
            } else if (enableQAConnect) {
                AppConfig.setEnableQAConnect(false);
            } else if (enableQAStreaming) {
                AppConfig.setEnableQAStreaming(false);
            } else if (enableQACommands) {
                AppConfig.setEnableQACommands(false);
            } else if (enableQAProfiles) {
                AppConfig.setEnableQAProfiles(false);
            } else if (enableQAFiles) {
                AppConfig.setEnableQAFiles(false);
            } else if (enableQATimelapses) {
                AppConfig.setEnableQATimelapses(false);
            }
        }

        TitleBarConfig.setEnableServerName(showServerNameSwitch.isChecked());
        TitleBarConfig.setEnablePrinterState(showServerStateSwitch.isChecked());
        TitleBarConfig.setEnableExtrudersTemp(showExtrudersTempSwitch.isChecked());
        TitleBarConfig.setEnableHotBedTemp(showBedTempSwitch.isChecked());
        TitleBarConfig.setEnableChamberTemp(showChamberTempSwitch.isChecked());
        TitleBarConfig.setEnableGcodeProgress(showGcodeProgressSwitch.isChecked());
        TitleBarConfig.setEnableRemainingTime(showRemainingTimeSwitch.isChecked());
        TitleBarConfig.setEnableFileName(showFileNameSwitch.isChecked());
        TitleBarConfig.setEnableZHeight(showZHeightSwitch.isChecked());
        TitleBarConfig.setEnableSystemTemperature(showSystemTempSwitch.isChecked());

        final int titleBarTimeIndex = titleBarTimeSpinner.getSelectedItemPosition();
        // Turns the position back into milliseconds, one second per step starting at 1000 ms for
        // position 0.
        TitleBarConfig.setChangeDelayMs((titleBarTimeIndex + 1) * 1000);
    }

    /**
     * Bails out when the fragment is not available. Calling showSettingsCategory with 8 deselects
     * every tab and hides every container while keeping the saved category, then the picker
     * replaces the scroll view. The widget id and background flag are stored as view tags so that
     * onClick can read them back when the color is confirmed.
     */
    public final void openColorPicker(@NonNull String dashboardName, int widgetId, @NonNull String widgetName, @ColorInt int startingColor,
                                  @StringRes int titleId, boolean background) {
        if (!isAvailable()) {
            return;
        }

        showSettingsCategory(8);

        colorPickerContainer.setVisibility(View.VISIBLE);
        settingsScrollView.setVisibility(View.GONE);

        colorPicker.setColor(startingColor);

        colorPanelBefore.setColor(startingColor);
        colorPanelAfter.setColor(startingColor);

        colorPicker.setTag(R.id.TAG_WIDGET_ID, widgetId);
        colorPicker.setTag(R.id.TAG_IS_BACKGROUND, background);

        // The title string takes the dashboard and widget names as its two format arguments.
        colorTitleView.setText(getString(titleId, dashboardName, widgetName));
    }

    // Categories: 1 general, 2 HMI, 3 connection, 4 streaming, 5 cost plugin, 6 widgets, 7 more, 8 color picker.
    public final void showSettingsCategory(@NonNull int category) {
        // Camera availability is read again on each call so the streaming container stays hidden
        // even if category 4 is requested without that feature.
        final boolean allowFeatureCamera = getResources().getBoolean(R.bool.flavor_allow_feature_camera);

        // Save the category only if it's not the color picker.
        if (category != 8) {
            currentCategory = category;
        }

        // Every call shows the scroll view and hides the picker; openColorPicker relies on running
        // after this call so its own visibility changes win.
        settingsScrollView.setVisibility(View.VISIBLE);

        generalSettingsContainer.setVisibility((category == 1) ? View.VISIBLE : View.GONE);
        hmiSettingsContainer.setVisibility((category == 2) ? View.VISIBLE : View.GONE);
        connectionSettingsContainer.setVisibility((category == 3) ? View.VISIBLE : View.GONE);

        streamingSettingsContainer.setVisibility((category == 4 && allowFeatureCamera) ? View.VISIBLE : View.GONE);

        costPluginSettingsContainer.setVisibility((category == 5) ? View.VISIBLE : View.GONE);
        widgetsSettingsContainer.setVisibility((category == 6) ? View.VISIBLE : View.GONE);
        moreSettingsContainer.setVisibility((category == 7) ? View.VISIBLE : View.GONE);
        colorPickerContainer.setVisibility(View.GONE);

        generalButton.setActivated(category == 1);
        hmiButton.setActivated(category == 2);
        connectionButton.setActivated(category == 3);
        streamingButton.setActivated(category == 4);
        costPluginButton.setActivated(category == 5);
        widgetsButton.setActivated(category == 6);
        moreButton.setActivated(category == 7);

        // Specify scale of enlarged/reduced icons.
        generalButton.setScaleX((category == 1) ? 1.0f : 0.65f);
        hmiButton.setScaleX((category == 2) ? 1.0f : 0.65f);
        connectionButton.setScaleX((category == 3) ? 1.0f : 0.65f);
        streamingButton.setScaleX((category == 4) ? 1.0f : 0.65f);
        costPluginButton.setScaleX((category == 5) ? 1.0f : 0.65f);
        widgetsButton.setScaleX((category == 6) ? 1.0f : 0.65f);
        moreButton.setScaleX((category == 7) ? 1.0f : 0.65f);

        generalButton.setScaleY((category == 1) ? 1.0f : 0.65f);
        hmiButton.setScaleY((category == 2) ? 1.0f : 0.65f);
        connectionButton.setScaleY((category == 3) ? 1.0f : 0.65f);
        streamingButton.setScaleY((category == 4) ? 1.0f : 0.65f);
        costPluginButton.setScaleY((category == 5) ? 1.0f : 0.65f);
        widgetsButton.setScaleY((category == 6) ? 1.0f : 0.65f);
        moreButton.setScaleY((category == 7) ? 1.0f : 0.65f);

        // Constraints are cloned from the current layout so only the weights change. The selected
        // tab gets weight 1.75 against 1.0 for the rest; with seven tabs it takes 1.75 / 7.75,
        // about 23 percent of the bar, instead of 1 / 7, about 14 percent.
        final ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(toolbarLayout);

        // In landscape the tabs form a vertical chain, so the vertical weight is set; in portrait
        // the horizontal weight is set.
        if (isLandscape()) {
            constraintSet.setVerticalWeight(generalButton.getId(),     (category == 1) ? 1.75f : 1.0f);
            constraintSet.setVerticalWeight(hmiButton.getId(),         (category == 2) ? 1.75f : 1.0f);
            constraintSet.setVerticalWeight(connectionButton.getId(),  (category == 3) ? 1.75f : 1.0f);
            constraintSet.setVerticalWeight(streamingButton.getId(),   (category == 4) ? 1.75f : 1.0f);
            constraintSet.setVerticalWeight(costPluginButton.getId(),  (category == 5) ? 1.75f : 1.0f);
            constraintSet.setVerticalWeight(widgetsButton.getId(),     (category == 6) ? 1.75f : 1.0f);
            constraintSet.setVerticalWeight(moreButton.getId(),        (category == 7) ? 1.75f : 1.0f);
        } else {
            constraintSet.setHorizontalWeight(generalButton.getId(),     (category == 1) ? 1.75f : 1.0f);
            constraintSet.setHorizontalWeight(hmiButton.getId(),         (category == 2) ? 1.75f : 1.0f);
            constraintSet.setHorizontalWeight(connectionButton.getId(),  (category == 3) ? 1.75f : 1.0f);
            constraintSet.setHorizontalWeight(streamingButton.getId(),   (category == 4) ? 1.75f : 1.0f);
            constraintSet.setHorizontalWeight(costPluginButton.getId(),  (category == 5) ? 1.75f : 1.0f);
            constraintSet.setHorizontalWeight(widgetsButton.getId(),     (category == 6) ? 1.75f : 1.0f);
            constraintSet.setHorizontalWeight(moreButton.getId(),        (category == 7) ? 1.75f : 1.0f);
        }

        // Starting the transition before applyTo makes the layout animate from the old weights to
        // the new ones instead of jumping.
        TransitionManager.beginDelayedTransition(toolbarLayout);

        constraintSet.applyTo(toolbarLayout);
    }

    /**
     * Counts the lit quick-action icons from their activated state, so it reflects the screen
     * rather than the stored config; the result ranges from 0 to 10.
     */
    public final int countActivatedQuickActions() {
        int result = 0;

        if (qaLockScreenIcon.isActivated())  { result++; }
        if (qaConnectIcon.isActivated())     { result++; }
        if (qaStreamingIcon.isActivated())   { result++; }
        if (qaAlertsIcon.isActivated())      { result++; }
        if (qaCommandsIcon.isActivated())    { result++; }
        if (qaPluginsIcon.isActivated())     { result++; }
        if (qaProfilesIcon.isActivated())    { result++; }
        if (qaOctoprintIcon.isActivated())   { result++; }
        if (qaFilesIcon.isActivated())       { result++; }
        if (qaTimelapsesIcon.isActivated())  { result++; }

        return result;
    }

    /**
     * Going back to currentCategory also hides the picker and shows the scroll view again, through
     * showSettingsCategory.
     */
    public void closeColorPicker() {
        if (!isAvailable()) {
            return;
        }

        showSettingsCategory(currentCategory);
    }

    /**
     * Reports false when the fragment is not available, so the view fields are never read then.
     */
    public boolean isColorPickerShowing() {
        return isAvailable() && colorPickerContainer.getVisibility() == View.VISIBLE;
    }

    // Public instance methods
    // -------------------------------------------------------------------
    public void requestQuit() {
        if (!isAvailable()) {
            return;
        }

        saveSettingsFromViews();

        // saveSettingsFromViews runs first so that hasChanged compares against what is on screen.
        // Both AppConfig and TitleBarConfig are checked here.
        if (AppConfig.hasChanged() || TitleBarConfig.hasChanged()) {
            // The dialog asks whether to keep the changes and is shown through the child fragment
            // manager under a fixed tag; its callback receives this fragment to act on the answer.
            final DialogFragment dialogFragment = DialogFragment.build(getHomeActivity(),
                    R.string.config_title_alert_settings_changed, R.string.config_title_alert_settings_changed_msg,
                    R.string.yes, R.string.no, new SettingsChangedDialogCallback(0, this));

            dialogFragment.show(getChildFragmentManager(), "settings-changed");
        } else {
            // Without changes the page is left with all three flags false, as in saveAndExit.
            getHomeActivity().onLeavingAppSettings(false, false, false);
        }
    }

    /**
     * Reloads both configs from the given context and refills all views, dropping any edits not
     * yet saved.
     */
    public void reload(Context context) {
        if (!isAvailable()) {
            return;
        }

        AppConfig.load(context);
        TitleBarConfig.load(context);

        fill();
        refreshEnabledStates();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
            improveConnectionCard.setVisibility(View.GONE);
        }

        // Posting puts the runnable on the scroll view's message queue, so it runs after the
        // refill above has been processed.
        settingsScrollView.post(new RefreshSettingsRunnable(this, 1));
    }

}
