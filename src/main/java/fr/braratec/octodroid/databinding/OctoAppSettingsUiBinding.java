/*
 * Binds the views of the octo_app_settings_ui layout to typed final fields, so callers reach each
 * switch, card, image, layout, spinner and text view without doing their own id lookups. An
 * instance comes from one of the inflate methods, which inflate the layout and pass its root to
 * bind, or from calling bind on a root that is already inflated. bind resolves 58 ids beneath the
 * root in a fixed order and either builds the binding with all 60 references or throws at the
 * first id it cannot find, so a binding it returns never holds a null view. The root LinearLayout
 * is stored twice, as rootView and as llHmiSettingsContainer, so those two fields are the same
 * object. The instance holds no other state, and every reference is set once in the constructor.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

/**
 * Implementing ViewBinding lets generic code call getRoot on this binding. Each field points at a
 * view inside the hierarchy that was bound, so a new binding is needed for every new inflation of
 * the layout.
 */
public final class OctoAppSettingsUiBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout there, so a layout whose root is another type
   * fails with a ClassCastException while binding.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * First of 20 SwitchCompat fields, each found by its id under the root. None is null in a
   * binding built by bind, because bind throws before it calls the constructor if any lookup
   * returns null.
   */
  @NonNull
  public final SwitchCompat cbSettingEnableFullscreen;

  @NonNull
  public final SwitchCompat cbSettingEnableHaptic;

  @NonNull
  public final SwitchCompat cbSettingEnableKeepScreenOn;

  @NonNull
  public final SwitchCompat cbSettingEnableKeyboardControl;

  @NonNull
  public final SwitchCompat cbSettingEnableMenuButton;

  @NonNull
  public final SwitchCompat cbSettingEnableRightPanel;

  @NonNull
  public final SwitchCompat cbSettingEnableRightPanelCommands;

  @NonNull
  public final SwitchCompat cbSettingEnableRightPanelStreaming;

  @NonNull
  public final SwitchCompat cbSettingEnableRightPanelVisualizer;

  @NonNull
  public final SwitchCompat cbSettingEnableScreensaver;

  @NonNull
  public final SwitchCompat cbSettingShowBedTemp;

  @NonNull
  public final SwitchCompat cbSettingShowChamberTemp;

  @NonNull
  public final SwitchCompat cbSettingShowExtrudersTemp;

  @NonNull
  public final SwitchCompat cbSettingShowFileName;

  @NonNull
  public final SwitchCompat cbSettingShowGcodeProgress;

  @NonNull
  public final SwitchCompat cbSettingShowRemainingTime;

  @NonNull
  public final SwitchCompat cbSettingShowServerName;

  @NonNull
  public final SwitchCompat cbSettingShowServerState;

  @NonNull
  public final SwitchCompat cbSettingShowSystemTemp;

  @NonNull
  public final SwitchCompat cbSettingShowZHeight;

  /**
   * First of seven CardView fields, found by id like the switches. The binding only holds them and
   * never changes their visibility or contents.
   */
  @NonNull
  public final CardView containerKeyboardControlSettings;

  @NonNull
  public final CardView containerKeyboardLayoutSettings;

  @NonNull
  public final CardView containerKeyboardSettings;

  @NonNull
  public final CardView containerSpinnerLanguage;

  @NonNull
  public final CardView cvEnableRightPanelCommands;

  @NonNull
  public final CardView cvEnableRightPanelSimulator;

  @NonNull
  public final CardView cvEnableRightPanelStreaming;

  /**
   * First of 15 AppCompatImageView fields, each resolved by its own id in bind.
   */
  @NonNull
  public final AppCompatImageView ivQaAlerts;

  @NonNull
  public final AppCompatImageView ivQaCommands;

  @NonNull
  public final AppCompatImageView ivQaConnect;

  @NonNull
  public final AppCompatImageView ivQaFiles;

  @NonNull
  public final AppCompatImageView ivQaLockScreen;

  @NonNull
  public final AppCompatImageView ivQaOctoprint;

  @NonNull
  public final AppCompatImageView ivQaPlugins;

  @NonNull
  public final AppCompatImageView ivQaProfiles;

  @NonNull
  public final AppCompatImageView ivQaStreaming;

  @NonNull
  public final AppCompatImageView ivQaTimelapses;

  @NonNull
  public final AppCompatImageView ivTitleConnection;

  @NonNull
  public final AppCompatImageView ivTitleGeneral;

  @NonNull
  public final AppCompatImageView ivTitleLanguage;

  @NonNull
  public final AppCompatImageView ivTitleToolbar;

  @NonNull
  public final AppCompatImageView ivTitleUiSettings;

  /**
   * Not looked up by id: bind fills this with the root view itself, so it and rootView are one
   * object and a change through either field affects the same view.
   */
  @NonNull
  public final LinearLayout llHmiSettingsContainer;

  /**
   * Unlike llHmiSettingsContainer, this and the next LinearLayout are real descendants found by
   * id.
   */
  @NonNull
  public final LinearLayout llKeyboardTypeContainer;

  @NonNull
  public final LinearLayout llRightPanelSettingsContainer;

  /**
   * First of eight Spinner fields; this class sets no adapter, selection or listener on any of
   * them, so callers must do that after binding.
   */
  @NonNull
  public final Spinner spinnerDashboardMode;

  @NonNull
  public final Spinner spinnerSettingAutoLock;

  @NonNull
  public final Spinner spinnerSettingForce24h;

  @NonNull
  public final Spinner spinnerSettingKeyboardType;

  @NonNull
  public final Spinner spinnerSettingLanguage;

  @NonNull
  public final Spinner spinnerSettingScreenOrientation;

  @NonNull
  public final Spinner spinnerSettingTheme;

  @NonNull
  public final Spinner spinnerSettingTitleBarTime;

  /**
   * DefaultTextView is an app class; findChildViewById casts its result to the declared type, so a
   * view of another class under this id would raise a ClassCastException inside bind.
   */
  @NonNull
  public final DefaultTextView tvQuickActionsTip;

  @NonNull
  public final DefaultTextView tvTitleGeneral;

  /**
   * Bound from its own id, tv_title_general1, so it is a different view from tvTitleGeneral even
   * though the names differ only by the trailing digit.
   */
  @NonNull
  public final DefaultTextView tvTitleGeneral1;

  @NonNull
  public final DefaultTextView tvTitleLanguage;

  @NonNull
  public final DefaultTextView tvTitleToolbar;

  @NonNull
  public final DefaultTextView tvTitleUiSettings;

  public OctoAppSettingsUiBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat cbSettingEnableFullscreen,
      @NonNull SwitchCompat cbSettingEnableHaptic, @NonNull SwitchCompat cbSettingEnableKeepScreenOn,
      @NonNull SwitchCompat cbSettingEnableKeyboardControl,
      @NonNull SwitchCompat cbSettingEnableMenuButton,
      @NonNull SwitchCompat cbSettingEnableRightPanel,
      @NonNull SwitchCompat cbSettingEnableRightPanelCommands,
      @NonNull SwitchCompat cbSettingEnableRightPanelStreaming,
      @NonNull SwitchCompat cbSettingEnableRightPanelVisualizer,
      @NonNull SwitchCompat cbSettingEnableScreensaver,
      @NonNull SwitchCompat cbSettingShowBedTemp, @NonNull SwitchCompat cbSettingShowChamberTemp,
      @NonNull SwitchCompat cbSettingShowExtrudersTemp,
      @NonNull SwitchCompat cbSettingShowFileName,
      @NonNull SwitchCompat cbSettingShowGcodeProgress,
      @NonNull SwitchCompat cbSettingShowRemainingTime,
      @NonNull SwitchCompat cbSettingShowServerName,
      @NonNull SwitchCompat cbSettingShowServerState,
      @NonNull SwitchCompat cbSettingShowSystemTemp, @NonNull SwitchCompat cbSettingShowZHeight,
      @NonNull CardView containerKeyboardControlSettings,
      @NonNull CardView containerKeyboardLayoutSettings,
      @NonNull CardView containerKeyboardSettings, @NonNull CardView containerSpinnerLanguage,
      @NonNull CardView cvEnableRightPanelCommands,
      @NonNull CardView cvEnableRightPanelSimulator,
      @NonNull CardView cvEnableRightPanelStreaming, @NonNull AppCompatImageView ivQaAlerts,
      @NonNull AppCompatImageView ivQaCommands, @NonNull AppCompatImageView ivQaConnect,
      @NonNull AppCompatImageView ivQaFiles, @NonNull AppCompatImageView ivQaLockScreen,
      @NonNull AppCompatImageView ivQaOctoprint, @NonNull AppCompatImageView ivQaPlugins,
      @NonNull AppCompatImageView ivQaProfiles, @NonNull AppCompatImageView ivQaStreaming,
      @NonNull AppCompatImageView ivQaTimelapses, @NonNull AppCompatImageView ivTitleConnection,
      @NonNull AppCompatImageView ivTitleGeneral, @NonNull AppCompatImageView ivTitleLanguage,
      @NonNull AppCompatImageView ivTitleToolbar, @NonNull AppCompatImageView ivTitleUiSettings,
      @NonNull LinearLayout llHmiSettingsContainer,
      @NonNull LinearLayout llKeyboardTypeContainer,
      @NonNull LinearLayout llRightPanelSettingsContainer,
      @NonNull Spinner spinnerDashboardMode, @NonNull Spinner spinnerSettingAutoLock,
      @NonNull Spinner spinnerSettingForce24h, @NonNull Spinner spinnerSettingKeyboardType,
      @NonNull Spinner spinnerSettingLanguage, @NonNull Spinner spinnerSettingScreenOrientation,
      @NonNull Spinner spinnerSettingTheme, @NonNull Spinner spinnerSettingTitleBarTime,
      @NonNull DefaultTextView tvQuickActionsTip, @NonNull DefaultTextView tvTitleGeneral,
      @NonNull DefaultTextView tvTitleGeneral1, @NonNull DefaultTextView tvTitleLanguage,
      @NonNull DefaultTextView tvTitleToolbar, @NonNull DefaultTextView tvTitleUiSettings) {
    // When bind builds the binding, this argument and llHmiSettingsContainer are the same
    // LinearLayout.
    this.rootView = rootView;
    this.cbSettingEnableFullscreen = cbSettingEnableFullscreen;
    this.cbSettingEnableHaptic = cbSettingEnableHaptic;
    this.cbSettingEnableKeepScreenOn = cbSettingEnableKeepScreenOn;
    this.cbSettingEnableKeyboardControl = cbSettingEnableKeyboardControl;
    this.cbSettingEnableMenuButton = cbSettingEnableMenuButton;
    this.cbSettingEnableRightPanel = cbSettingEnableRightPanel;
    this.cbSettingEnableRightPanelCommands = cbSettingEnableRightPanelCommands;
    this.cbSettingEnableRightPanelStreaming = cbSettingEnableRightPanelStreaming;
    this.cbSettingEnableRightPanelVisualizer = cbSettingEnableRightPanelVisualizer;
    this.cbSettingEnableScreensaver = cbSettingEnableScreensaver;
    this.cbSettingShowBedTemp = cbSettingShowBedTemp;
    this.cbSettingShowChamberTemp = cbSettingShowChamberTemp;
    this.cbSettingShowExtrudersTemp = cbSettingShowExtrudersTemp;
    this.cbSettingShowFileName = cbSettingShowFileName;
    this.cbSettingShowGcodeProgress = cbSettingShowGcodeProgress;
    this.cbSettingShowRemainingTime = cbSettingShowRemainingTime;
    this.cbSettingShowServerName = cbSettingShowServerName;
    this.cbSettingShowServerState = cbSettingShowServerState;
    this.cbSettingShowSystemTemp = cbSettingShowSystemTemp;
    this.cbSettingShowZHeight = cbSettingShowZHeight;
    this.containerKeyboardControlSettings = containerKeyboardControlSettings;
    this.containerKeyboardLayoutSettings = containerKeyboardLayoutSettings;
    this.containerKeyboardSettings = containerKeyboardSettings;
    this.containerSpinnerLanguage = containerSpinnerLanguage;
    this.cvEnableRightPanelCommands = cvEnableRightPanelCommands;
    this.cvEnableRightPanelSimulator = cvEnableRightPanelSimulator;
    this.cvEnableRightPanelStreaming = cvEnableRightPanelStreaming;
    this.ivQaAlerts = ivQaAlerts;
    this.ivQaCommands = ivQaCommands;
    this.ivQaConnect = ivQaConnect;
    this.ivQaFiles = ivQaFiles;
    this.ivQaLockScreen = ivQaLockScreen;
    this.ivQaOctoprint = ivQaOctoprint;
    this.ivQaPlugins = ivQaPlugins;
    this.ivQaProfiles = ivQaProfiles;
    this.ivQaStreaming = ivQaStreaming;
    this.ivQaTimelapses = ivQaTimelapses;
    this.ivTitleConnection = ivTitleConnection;
    this.ivTitleGeneral = ivTitleGeneral;
    this.ivTitleLanguage = ivTitleLanguage;
    this.ivTitleToolbar = ivTitleToolbar;
    this.ivTitleUiSettings = ivTitleUiSettings;
    // Gets the same object as rootView when the binding comes from bind.
    this.llHmiSettingsContainer = llHmiSettingsContainer;
    this.llKeyboardTypeContainer = llKeyboardTypeContainer;
    this.llRightPanelSettingsContainer = llRightPanelSettingsContainer;
    this.spinnerDashboardMode = spinnerDashboardMode;
    this.spinnerSettingAutoLock = spinnerSettingAutoLock;
    this.spinnerSettingForce24h = spinnerSettingForce24h;
    this.spinnerSettingKeyboardType = spinnerSettingKeyboardType;
    this.spinnerSettingLanguage = spinnerSettingLanguage;
    this.spinnerSettingScreenOrientation = spinnerSettingScreenOrientation;
    this.spinnerSettingTheme = spinnerSettingTheme;
    this.spinnerSettingTitleBarTime = spinnerSettingTitleBarTime;
    this.tvQuickActionsTip = tvQuickActionsTip;
    this.tvTitleGeneral = tvTitleGeneral;
    this.tvTitleGeneral1 = tvTitleGeneral1;
    this.tvTitleLanguage = tvTitleLanguage;
    this.tvTitleToolbar = tvTitleToolbar;
    this.tvTitleUiSettings = tvTitleUiSettings;
  }

  /**
   * The covariant return type narrows ViewBinding's View to LinearLayout, so callers can use
   * linear-layout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attach. With a null parent, LayoutInflater creates no
   * LayoutParams for the root, so the root's layout_ attributes take effect only once a container
   * adds it.
   */
  @NonNull
  public static OctoAppSettingsUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, supplies the LayoutParams for the root. If attachToParent is true,
   * parent must not be null, or addView below throws a NullPointerException.
   */
  @NonNull
  public static OctoAppSettingsUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed on every call because inflate with true returns the parent rather than the
    // new root, and bind would then search the parent and cast it as the root. With false and a
    // non-null parent, the root still gets LayoutParams from that parent.
    View root = inflater.inflate(R.layout.octo_app_settings_ui, parent, false);
    if (attachToParent) {
      // The view is attached before bind runs, so if bind then throws, the inflated view stays in
      // the parent even though no binding is returned.
      parent.addView(root);
    }
    // Binding happens after any attach, so the returned fields point into the hierarchy the caller
    // now owns.
    return bind(root);
  }

  /**
   * The only path to the constructor in this class. Every lookup either fills a local and moves
   * on, or leaves the labeled block; the return sits inside the block, so the code after the block
   * runs only on a miss. Only the first missing id is reported, because later ids are never
   * checked. For example, if spinner_setting_theme were absent, every earlier lookup would
   * succeed, the break would leave id set to R.id.spinner_setting_theme, and the exception would
   * name that entry.
   */
  @NonNull
  public static OctoAppSettingsUiBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, reported by the exception below.
    int id;
    // id is assigned on the first line of the block, before any break, so Java sees it as
    // definitely assigned where the message is built after the block. Each step sets id before its
    // lookup; if those two lines were swapped, a miss would report the id of the previous view.
    missingId: {
      // findChildViewById searches below rootView and does not match rootView itself. If several
      // descendants share an id, the first one the search reaches is bound.
      id = R.id.cb_setting_enable_fullscreen;
      SwitchCompat cbSettingEnableFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (cbSettingEnableFullscreen == null) {
        break missingId;
      }

      id = R.id.cb_setting_enable_haptic;
      SwitchCompat cbSettingEnableHaptic = ViewBindings.findChildViewById(rootView, id);
      if (cbSettingEnableHaptic == null) {
        break missingId;
      }

      id = R.id.cb_setting_enable_keep_screen_on;
      SwitchCompat cbSettingEnableKeepScreenOn = ViewBindings.findChildViewById(rootView, id);
      if (cbSettingEnableKeepScreenOn == null) {
        break missingId;
      }

      id = R.id.cb_setting_enable_keyboard_control;
      SwitchCompat cbSettingEnableKeyboardControl = ViewBindings.findChildViewById(rootView, id);
      if (cbSettingEnableKeyboardControl == null) {
        break missingId;
      }

      id = R.id.cb_setting_enable_menu_button;
      SwitchCompat cbSettingEnableMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (cbSettingEnableMenuButton == null) {
        break missingId;
      }

      id = R.id.cb_setting_enable_right_panel;
      SwitchCompat cbSettingEnableRightPanel = ViewBindings.findChildViewById(rootView, id);
      if (cbSettingEnableRightPanel == null) {
        break missingId;
      }

      id = R.id.cb_setting_enable_right_panel_commands;
      SwitchCompat cbSettingEnableRightPanelCommands = ViewBindings.findChildViewById(rootView, id);
      if (cbSettingEnableRightPanelCommands == null) {
        break missingId;
      }

      id = R.id.cb_setting_enable_right_panel_streaming;
      SwitchCompat cbSettingEnableRightPanelStreaming = ViewBindings.findChildViewById(rootView, id);
      if (cbSettingEnableRightPanelStreaming == null) {
        break missingId;
      }

      id = R.id.cb_setting_enable_right_panel_visualizer;
      SwitchCompat cbSettingEnableRightPanelVisualizer = ViewBindings.findChildViewById(rootView, id);
      if (cbSettingEnableRightPanelVisualizer == null) {
        break missingId;
      }

      id = R.id.cb_setting_enable_screensaver;
      SwitchCompat cbSettingEnableScreensaver = ViewBindings.findChildViewById(rootView, id);
      if (cbSettingEnableScreensaver == null) {
        break missingId;
      }

      id = R.id.cb_setting_show_bed_temp;
      SwitchCompat cbSettingShowBedTemp = ViewBindings.findChildViewById(rootView, id);
      if (cbSettingShowBedTemp == null) {
        break missingId;
      }

      id = R.id.cb_setting_show_chamber_temp;
      SwitchCompat cbSettingShowChamberTemp = ViewBindings.findChildViewById(rootView, id);
      if (cbSettingShowChamberTemp == null) {
        break missingId;
      }

      id = R.id.cb_setting_show_extruders_temp;
      SwitchCompat cbSettingShowExtrudersTemp = ViewBindings.findChildViewById(rootView, id);
      if (cbSettingShowExtrudersTemp == null) {
        break missingId;
      }

      id = R.id.cb_setting_show_file_name;
      SwitchCompat cbSettingShowFileName = ViewBindings.findChildViewById(rootView, id);
      if (cbSettingShowFileName == null) {
        break missingId;
      }

      id = R.id.cb_setting_show_gcode_progress;
      SwitchCompat cbSettingShowGcodeProgress = ViewBindings.findChildViewById(rootView, id);
      if (cbSettingShowGcodeProgress == null) {
        break missingId;
      }

      id = R.id.cb_setting_show_remaining_time;
      SwitchCompat cbSettingShowRemainingTime = ViewBindings.findChildViewById(rootView, id);
      if (cbSettingShowRemainingTime == null) {
        break missingId;
      }

      id = R.id.cb_setting_show_server_name;
      SwitchCompat cbSettingShowServerName = ViewBindings.findChildViewById(rootView, id);
      if (cbSettingShowServerName == null) {
        break missingId;
      }

      id = R.id.cb_setting_show_server_state;
      SwitchCompat cbSettingShowServerState = ViewBindings.findChildViewById(rootView, id);
      if (cbSettingShowServerState == null) {
        break missingId;
      }

      id = R.id.cb_setting_show_system_temp;
      SwitchCompat cbSettingShowSystemTemp = ViewBindings.findChildViewById(rootView, id);
      if (cbSettingShowSystemTemp == null) {
        break missingId;
      }

      id = R.id.cb_setting_show_z_height;
      SwitchCompat cbSettingShowZHeight = ViewBindings.findChildViewById(rootView, id);
      if (cbSettingShowZHeight == null) {
        break missingId;
      }

      // The card lookups follow the same pattern; a card that is present but outside rootView's
      // subtree counts as missing.
      id = R.id.container_keyboard_control_settings;
      CardView containerKeyboardControlSettings = ViewBindings.findChildViewById(rootView, id);
      if (containerKeyboardControlSettings == null) {
        break missingId;
      }

      id = R.id.container_keyboard_layout_settings;
      CardView containerKeyboardLayoutSettings = ViewBindings.findChildViewById(rootView, id);
      if (containerKeyboardLayoutSettings == null) {
        break missingId;
      }

      id = R.id.container_keyboard_settings;
      CardView containerKeyboardSettings = ViewBindings.findChildViewById(rootView, id);
      if (containerKeyboardSettings == null) {
        break missingId;
      }

      id = R.id.container_spinner_language;
      CardView containerSpinnerLanguage = ViewBindings.findChildViewById(rootView, id);
      if (containerSpinnerLanguage == null) {
        break missingId;
      }

      id = R.id.cv_enable_right_panel_commands;
      CardView cvEnableRightPanelCommands = ViewBindings.findChildViewById(rootView, id);
      if (cvEnableRightPanelCommands == null) {
        break missingId;
      }

      id = R.id.cv_enable_right_panel_simulator;
      CardView cvEnableRightPanelSimulator = ViewBindings.findChildViewById(rootView, id);
      if (cvEnableRightPanelSimulator == null) {
        break missingId;
      }

      id = R.id.cv_enable_right_panel_streaming;
      CardView cvEnableRightPanelStreaming = ViewBindings.findChildViewById(rootView, id);
      if (cvEnableRightPanelStreaming == null) {
        break missingId;
      }

      // Image views are resolved in field order, so if two ids are missing, the one listed first
      // here is the one reported.
      id = R.id.iv_qa_alerts;
      AppCompatImageView ivQaAlerts = ViewBindings.findChildViewById(rootView, id);
      if (ivQaAlerts == null) {
        break missingId;
      }

      id = R.id.iv_qa_commands;
      AppCompatImageView ivQaCommands = ViewBindings.findChildViewById(rootView, id);
      if (ivQaCommands == null) {
        break missingId;
      }

      id = R.id.iv_qa_connect;
      AppCompatImageView ivQaConnect = ViewBindings.findChildViewById(rootView, id);
      if (ivQaConnect == null) {
        break missingId;
      }

      id = R.id.iv_qa_files;
      AppCompatImageView ivQaFiles = ViewBindings.findChildViewById(rootView, id);
      if (ivQaFiles == null) {
        break missingId;
      }

      id = R.id.iv_qa_lock_screen;
      AppCompatImageView ivQaLockScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivQaLockScreen == null) {
        break missingId;
      }

      id = R.id.iv_qa_octoprint;
      AppCompatImageView ivQaOctoprint = ViewBindings.findChildViewById(rootView, id);
      if (ivQaOctoprint == null) {
        break missingId;
      }

      id = R.id.iv_qa_plugins;
      AppCompatImageView ivQaPlugins = ViewBindings.findChildViewById(rootView, id);
      if (ivQaPlugins == null) {
        break missingId;
      }

      id = R.id.iv_qa_profiles;
      AppCompatImageView ivQaProfiles = ViewBindings.findChildViewById(rootView, id);
      if (ivQaProfiles == null) {
        break missingId;
      }

      id = R.id.iv_qa_streaming;
      AppCompatImageView ivQaStreaming = ViewBindings.findChildViewById(rootView, id);
      if (ivQaStreaming == null) {
        break missingId;
      }

      id = R.id.iv_qa_timelapses;
      AppCompatImageView ivQaTimelapses = ViewBindings.findChildViewById(rootView, id);
      if (ivQaTimelapses == null) {
        break missingId;
      }

      id = R.id.iv_title_connection;
      AppCompatImageView ivTitleConnection = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleConnection == null) {
        break missingId;
      }

      id = R.id.iv_title_general;
      AppCompatImageView ivTitleGeneral = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleGeneral == null) {
        break missingId;
      }

      id = R.id.iv_title_language;
      AppCompatImageView ivTitleLanguage = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleLanguage == null) {
        break missingId;
      }

      id = R.id.iv_title_toolbar;
      AppCompatImageView ivTitleToolbar = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleToolbar == null) {
        break missingId;
      }

      id = R.id.iv_title_ui_settings;
      AppCompatImageView ivTitleUiSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleUiSettings == null) {
        break missingId;
      }

      // No lookup is made because this container is the root, and findChildViewById would not
      // match the root itself. The cast is not guarded, so a root of another type throws a
      // ClassCastException here, but only after every earlier lookup has succeeded; an earlier
      // missing id still produces the NullPointerException instead.
      LinearLayout llHmiSettingsContainer = (LinearLayout) rootView;

      // Remaining lookups resume on real descendants; the next two LinearLayouts must sit inside
      // the root.
      id = R.id.ll_keyboard_type_container;
      LinearLayout llKeyboardTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (llKeyboardTypeContainer == null) {
        break missingId;
      }

      id = R.id.ll_right_panel_settings_container;
      LinearLayout llRightPanelSettingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llRightPanelSettingsContainer == null) {
        break missingId;
      }

      // Spinner lookups fail the same way; a view with a spinner id but another class fails with a
      // cast error, not a missing-view error.
      id = R.id.spinner_dashboard_mode;
      Spinner spinnerDashboardMode = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDashboardMode == null) {
        break missingId;
      }

      id = R.id.spinner_setting_auto_lock;
      Spinner spinnerSettingAutoLock = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSettingAutoLock == null) {
        break missingId;
      }

      id = R.id.spinner_setting_force_24h;
      Spinner spinnerSettingForce24h = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSettingForce24h == null) {
        break missingId;
      }

      id = R.id.spinner_setting_keyboard_type;
      Spinner spinnerSettingKeyboardType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSettingKeyboardType == null) {
        break missingId;
      }

      id = R.id.spinner_setting_language;
      Spinner spinnerSettingLanguage = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSettingLanguage == null) {
        break missingId;
      }

      id = R.id.spinner_setting_screen_orientation;
      Spinner spinnerSettingScreenOrientation = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSettingScreenOrientation == null) {
        break missingId;
      }

      id = R.id.spinner_setting_theme;
      Spinner spinnerSettingTheme = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSettingTheme == null) {
        break missingId;
      }

      id = R.id.spinner_setting_title_bar_time;
      Spinner spinnerSettingTitleBarTime = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSettingTitleBarTime == null) {
        break missingId;
      }

      // The text views come last, so a missing text view is reported only when every switch, card,
      // image, layout and spinner has been found.
      id = R.id.tv_quick_actions_tip;
      DefaultTextView tvQuickActionsTip = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickActionsTip == null) {
        break missingId;
      }

      id = R.id.tv_title_general;
      DefaultTextView tvTitleGeneral = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleGeneral == null) {
        break missingId;
      }

      // Looked up separately from tv_title_general; the layout must contain both ids, or binding
      // fails here.
      id = R.id.tv_title_general1;
      DefaultTextView tvTitleGeneral1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleGeneral1 == null) {
        break missingId;
      }

      id = R.id.tv_title_language;
      DefaultTextView tvTitleLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLanguage == null) {
        break missingId;
      }

      id = R.id.tv_title_toolbar;
      DefaultTextView tvTitleToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleToolbar == null) {
        break missingId;
      }

      id = R.id.tv_title_ui_settings;
      DefaultTextView tvTitleUiSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleUiSettings == null) {
        break missingId;
      }

      // Reached only when all 58 lookups returned non-null views. The root is cast again for the
      // first parameter, so both root fields hold the same reference, and the arguments follow the
      // constructor's parameter order.
      return new OctoAppSettingsUiBinding((LinearLayout) rootView, cbSettingEnableFullscreen,
          cbSettingEnableHaptic, cbSettingEnableKeepScreenOn, cbSettingEnableKeyboardControl,
          cbSettingEnableMenuButton, cbSettingEnableRightPanel,
          cbSettingEnableRightPanelCommands, cbSettingEnableRightPanelStreaming,
          cbSettingEnableRightPanelVisualizer, cbSettingEnableScreensaver, cbSettingShowBedTemp,
          cbSettingShowChamberTemp, cbSettingShowExtrudersTemp, cbSettingShowFileName,
          cbSettingShowGcodeProgress, cbSettingShowRemainingTime, cbSettingShowServerName,
          cbSettingShowServerState, cbSettingShowSystemTemp, cbSettingShowZHeight,
          containerKeyboardControlSettings, containerKeyboardLayoutSettings,
          containerKeyboardSettings, containerSpinnerLanguage, cvEnableRightPanelCommands,
          cvEnableRightPanelSimulator, cvEnableRightPanelStreaming, ivQaAlerts, ivQaCommands,
          ivQaConnect, ivQaFiles, ivQaLockScreen, ivQaOctoprint, ivQaPlugins, ivQaProfiles,
          ivQaStreaming, ivQaTimelapses, ivTitleConnection, ivTitleGeneral, ivTitleLanguage,
          ivTitleToolbar, ivTitleUiSettings, llHmiSettingsContainer, llKeyboardTypeContainer,
          llRightPanelSettingsContainer, spinnerDashboardMode, spinnerSettingAutoLock,
          spinnerSettingForce24h, spinnerSettingKeyboardType, spinnerSettingLanguage,
          spinnerSettingScreenOrientation, spinnerSettingTheme, spinnerSettingTitleBarTime,
          tvQuickActionsTip, tvTitleGeneral, tvTitleGeneral1, tvTitleLanguage, tvTitleToolbar,
          tvTitleUiSettings);
    }
    // Reached only through a break, with id holding the first missing id. getResourceName turns
    // that integer into the package:type/entry form, so the message ends in a readable name such
    // as id/spinner_setting_theme rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown because the lookup produced null. The message names one id,
    // so a layout missing several views has to be fixed and run again to reveal the next one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
