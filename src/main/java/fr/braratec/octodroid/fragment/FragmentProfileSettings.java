/*
 * Shows and edits the settings of the current server profile (tools and temperature limits,
 * controls, connection mode and webcam streaming), split over four containers picked by tabs.
 * Views are looked up once in onCreateView. onViewCreated registers this fragment as the listener
 * for clicks, switches and spinners. onResume then loads ServerConfig, copies it into the widgets
 * with fill, and derives enabled and visible states with updateViewStates, while the event
 * handlers keep those states current from the widgets alone. Leaving goes through saveSettings,
 * which copies every widget back into ServerConfig; validateAndSave then persists the values when
 * ServerConfig reports a change, and requestQuit asks the user first. Spinner positions map
 * straight onto enum ordinals and resource arrays, so widget order and enum order must stay
 * aligned.
 */
package fr.braratec.octodroid.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.transition.TransitionManager;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.service.octoprint.ConnectionService;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.config.OctoPrintProfile;
import fr.braratec.octodroid.config.ServerConfig;
import fr.braratec.octodroid.config.enumeration.BabySteppingMode;
import fr.braratec.octodroid.config.enumeration.ConnectionMode;
import fr.braratec.octodroid.config.enumeration.Security;
import fr.braratec.octodroid.config.enumeration.StreamingMethod;
import fr.braratec.octodroid.tool.Vibration;
import fr.braratec.octodroid.ui.CustomTabHandler;
import fr.braratec.octodroid.ui.ThemeManager;
import fr.braratec.octodroid.ui.adapter.TextSpinnerAdapter;
import fr.braratec.octodroid.ui.dialog.Toast;
import fr.braratec.octodroid.ui.dialog.fragment.DialogFragment;
import fr.braratec.octodroid.video.VideoUtils;

import unnamed.CompletionHandler2;
import unnamed.ScrollRunnable;
import unnamed.SettingsChangedCallback;

/**
 * Settings screen of the current server profile.
 */
public class FragmentProfileSettings extends OctoFragmentImpl implements CompoundButton.OnCheckedChangeListener, AdapterView.OnItemSelectedListener, View.OnClickListener {

   /**
    * Zero means success in the validation code. Real errors are string resource ids, which are
    * nonzero, so onClick can test both "!= NO_ERROR" and "<= 0" against this value.
    */
   public static final int NO_ERROR = 0;

   /**
    * Root of the inflated layout, handed to ThemeManager.applyTheme at the end of onViewCreated.
    */
   public View         rootLayout;
   public TextView     titleText;
   public ImageView    appIcon;
   public View         helpButton;
   public View         validateButton;

   /**
    * Holds the four tab icons. selectCategory clones its constraints, changes the chain weights
    * and animates the result.
    */
   public ConstraintLayout toolbarLayout;
   public AppCompatImageView     toolsTab;
   public AppCompatImageView     controlsTab;
   public AppCompatImageView     connectionTab;
   public AppCompatImageView     streamingTab;


   /**
    * Parent of the four category containers. selectCategory always makes it visible, and reload
    * posts a ScrollRunnable on it.
    */
   public ScrollView   contentScroll;

   public SwitchCompat hotBedSwitch;
   public SwitchCompat hotChamberSwitch;
   public SwitchCompat sharedNozzleSwitch;
   public SwitchCompat fpsSwitch;
   public SwitchCompat flipVerticalSwitch;
   public SwitchCompat flipHorizontalSwitch;
   public SwitchCompat flipVertical2Switch;
   public SwitchCompat flipHorizontal2Switch;
   /**
    * Checking this disables the manual hardware rows (second extruder, bed, chamber, shared nozzle
    * and extruder count), both in updateViewStates and live in onCheckedChanged.
    */
   public SwitchCompat autoConfigSwitch;

   public SwitchCompat invertXSwitch;
   public SwitchCompat invertYSwitch;
   public SwitchCompat invertZSwitch;
   public SwitchCompat advancedAxisSwitch;

   /**
    * The selected positions of these spinners are turned into values by indexing rotationValues,
    * snapshotFpsValues or an enum's values() array in saveSettings. An adapter whose order differs
    * from that source would store the wrong value.
    */
   public Spinner      rotationSpinner;
   public Spinner      rotation2Spinner;
   public Spinner      streamingMethodSpinner;
   public Spinner      snapshotFpsSpinner;
   public Spinner      extrudersCountSpinner;
   public Spinner      fansCountSpinner;
   public Spinner      securitySpinner;
   public Spinner      security2Spinner;
   public Spinner      connectionModeSpinner;

   /**
    * Each button opens the configuration page of its camera in a custom tab, but only when a
    * configure URL is stored for that camera.
    */
   public Button       camera1ParamsButton;
   public Button       camera2ParamsButton;
   /**
    * Ten per-head temperature limits. saveSettings parses each as an int, so an empty or
    * non-numeric field makes Integer.parseInt throw NumberFormatException.
    */
   public EditText     maxTemp1Field;
   public EditText     maxTemp2Field;
   public EditText     maxTemp3Field;
   public EditText     maxTemp4Field;
   public EditText     maxTemp5Field;
   public EditText     maxTemp6Field;
   public EditText     maxTemp7Field;
   public EditText     maxTemp8Field;
   public EditText     maxTemp9Field;
   public EditText     maxTemp10Field;
   public EditText     maxBedTempField;
   public EditText     maxChamberTempField;
   /**
    * Webcam URLs are stored as raw text by saveSettings, without any parsing or validation here.
    */
   public EditText     webcamStreamingField;
   public EditText     webcamSnapshotField;
   public EditText     webcamStreaming2Field;
   public EditText     webcamSnapshot2Field;
   /**
    * Only shown when the fan count spinner selects two fans. Its text is stored as a string.
    */
   public EditText     fanCountIdField;

   /**
    * Child order must match the BabySteppingMode constants: fill checks the child at the mode's
    * ordinal, and saveSettings maps the checked child's index back through values().
    */
   public RadioGroup   babySteppingGroup;

   /**
    * Integer arrays read from resources in onCreateView. A spinner position indexes them directly,
    * so they are valid only after the view has been created.
    */
   public int[]        rotationValues;
   public int[]        snapshotFpsValues;
   /**
    * Display names whose array order must follow the StreamingMethod, ConnectionMode and Security
    * enum orders, because spinner positions are used as ordinals.
    */
   public String[]     streamingMethodNames;
   public String[]     connectionModeNames;
   public String[]     securityNames;


   /**
    * Both helpers are built from the home activity in onCreate, before any view exists.
    */
   public Toast        toast;
   public Vibration    vibration;

   // Static
   public View         toolsSettingsContainer;
   /**
    * These four containers, one per Category, are shown one at a time by selectCategory. The
    * streaming one also stays hidden when the camera feature is off.
    */
   public View         connectionSettingsContainer;
   public View         controlSettingsContainer;
   public View         streamingSettingsContainer;

   // Dynamic
   public View         hotBedTempContainer;
   /**
    * Enabled only while the chamber switch is on. The bed container follows its own switch the
    * same way.
    */
   public View         hotChamberTempContainer;
   public View         fanCountIdContainer;

   /**
    * Temperature rows for extruders two to ten. updateExtruderVisibility shows row N only when the
    * extruder count is at least N and the nozzle is not shared.
    */
   public View         ext2TempContainer;
   public View         ext3TempContainer;
   public View         ext4TempContainer;
   public View         ext5TempContainer;
   public View         ext6TempContainer;
   public View         ext7TempContainer;
   public View         ext8TempContainer;
   public View         ext9TempContainer;
   public View         ext10TempContainer;

   /**
    * Rows that are disabled while auto configuration is on, so the detected hardware values cannot
    * be edited by hand.
    */
   public View         ext2Activation;
   public View         hotBedActivation;
   public View         hotChamberActivation;
   public View         sharedNozzleActivation;
   /**
    * Enabled only for MEDIA_PLAYER streaming.
    */
   public View         fpsContainer;

   /**
    * The four flip rows are enabled for every streaming method except WEB_VIEW.
    */
   public View         flipVerticalContainer;
   public View         flipHorizontalContainer;
   public View         flipVertical2Container;
   public View         flipHorizontal2Container;
   public View         snapshotFpsContainer;
   /**
    * Hidden in onViewCreated when the flavor disallows a second camera.
    */
   public View         secondCameraContainer;
   /**
    * Visible only when a configure URL exists for that camera, as set in updateViewStates.
    */
   public View         camera1Container;
   public View         camera2Container;

   /**
    * Tabs of the settings screen. Passing FLAG_HIDE_ALL to selectCategory matches no container or
    * tab, so every container is hidden and every tab is shown unselected and shrunk.
    */
   public enum Category
   {
      TOOLS,
      CONTROLS,
      CONNECTION,
      STREAMING,
      FLAG_HIDE_ALL
   }

   /*
    Lifecycle
    */

   @Override
   public void onCreate(@Nullable Bundle savedInstanceState)
   {
      // The toast and vibration helpers are created here and reused by validateAndSave and by
      // every tab or button click.
      super.onCreate(savedInstanceState);

      // Toast.
      toast = new Toast(getHomeActivity());

      // Vibrations.
      vibration = new Vibration(getHomeActivity());
   }

   /**
    * Inflates the layout and caches every widget used later. All view fields stay null until this
    * runs, so fill, updateViewStates and the listeners depend on it.
    */
   @Nullable
   @Override
   public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
   {
      // attachToRoot is false because the fragment framework attaches the returned view itself.
      View view = inflater.inflate(R.layout.octo_profile_settings, container, false);

      // These lookups must match the ids in the layout; a missing id leaves the field null and
      // fails on first use.
      rootLayout = view.findViewById(R.id.viewGroup_root_profilesettings);
      titleText = view.findViewById(R.id.tv_title_settings);
      appIcon = view.findViewById(R.id.iv_app_icon);
      helpButton = view.findViewById(R.id.btn_help);
      validateButton = view.findViewById(R.id.btn_validate);

      toolbarLayout = view.findViewById(R.id.cl_toolbar);
      toolsTab = view.findViewById(R.id.btn_tools);
      controlsTab = view.findViewById(R.id.btn_controls);
      connectionTab = view.findViewById(R.id.btn_connection);
      streamingTab = view.findViewById(R.id.btn_streaming);


      contentScroll = view.findViewById(R.id.sv_settings_content);

      hotBedSwitch = view.findViewById(R.id.cb_setting_enable_hot_bed);
      hotChamberSwitch = view.findViewById(R.id.cb_setting_enable_hot_chamber);
      sharedNozzleSwitch = view.findViewById(R.id.cb_setting_enable_shared_nozzle);
      autoConfigSwitch = view.findViewById(R.id.cb_setting_enable_auto_config);
      invertXSwitch = view.findViewById(R.id.cb_setting_enable_invert_x);
      invertYSwitch = view.findViewById(R.id.cb_setting_enable_invert_y);
      invertZSwitch = view.findViewById(R.id.cb_setting_enable_invert_z);
      fpsSwitch = view.findViewById(R.id.cb_setting_enable_fps);
      flipVerticalSwitch = view.findViewById(R.id.cb_setting_enable_flip_vertical);
      flipHorizontalSwitch = view.findViewById(R.id.cb_setting_enable_flip_horizontal);
      flipVertical2Switch = view.findViewById(R.id.cb_setting_enable_flip_vertical_2);
      flipHorizontal2Switch = view.findViewById(R.id.cb_setting_enable_flip_horizontal_2);
      advancedAxisSwitch = view.findViewById(R.id.cb_setting_enable_advanced_axis);

      rotationSpinner = view.findViewById(R.id.spinner_setting_streaming_rotation);
      rotation2Spinner = view.findViewById(R.id.spinner_setting_streaming_rotation_2);

      streamingMethodSpinner = view.findViewById(R.id.spinner_setting_streaming_method);
      snapshotFpsSpinner = view.findViewById(R.id.spinner_setting_streaming_snapshot_fps);

      extrudersCountSpinner = view.findViewById(R.id.spinner_setting_extruders_count);
      fansCountSpinner = view.findViewById(R.id.spinner_setting_fans_count);

      securitySpinner = view.findViewById(R.id.spinner_setting_streaming_security);
      security2Spinner = view.findViewById(R.id.spinner_setting_streaming_security_2);

      connectionModeSpinner = view.findViewById(R.id.spinner_setting_connection_mode);

      maxTemp1Field = view.findViewById(R.id.et_setting_max_temp);
      maxTemp2Field = view.findViewById(R.id.et_setting_max_temp_2);
      maxTemp3Field = view.findViewById(R.id.et_setting_max_temp_3);
      maxTemp4Field = view.findViewById(R.id.et_setting_max_temp_4);
      maxTemp5Field = view.findViewById(R.id.et_setting_max_temp_5);
      maxTemp6Field = view.findViewById(R.id.et_setting_max_temp_6);
      maxTemp7Field = view.findViewById(R.id.et_setting_max_temp_7);
      maxTemp8Field = view.findViewById(R.id.et_setting_max_temp_8);
      maxTemp9Field = view.findViewById(R.id.et_setting_max_temp_9);
      maxTemp10Field = view.findViewById(R.id.et_setting_max_temp_10);
      maxBedTempField = view.findViewById(R.id.et_setting_max_bed_temp);
      maxChamberTempField = view.findViewById(R.id.et_setting_max_chamber_temp);
      webcamStreamingField = view.findViewById(R.id.et_setting_webcam_streaming);
      webcamSnapshotField = view.findViewById(R.id.et_setting_webcam_snapshot);
      webcamStreaming2Field = view.findViewById(R.id.et_setting_webcam_streaming_2);
      webcamSnapshot2Field = view.findViewById(R.id.et_setting_webcam_snapshot_2);

      fanCountIdField = view.findViewById(R.id.et_setting_fan_count_id);
      camera1ParamsButton = view.findViewById(R.id.btn_setting_camera_1_parameters);
      camera2ParamsButton = view.findViewById(R.id.btn_setting_camera_2_parameters);



      babySteppingGroup = view.findViewById(R.id.rg_baby_stepping);

      toolsSettingsContainer = view.findViewById(R.id.ll_tools_settings_container);
      connectionSettingsContainer = view.findViewById(R.id.ll_connection_settings_container);
      controlSettingsContainer = view.findViewById(R.id.ll_control_settings_container);
      streamingSettingsContainer = view.findViewById(R.id.ll_streaming_settings_container);

      hotBedTempContainer = view.findViewById(R.id.ll_hot_bed_temperature_container);
      hotChamberTempContainer = view.findViewById(R.id.ll_hot_chamber_temperature_container);
      fanCountIdContainer = view.findViewById(R.id.ll_fan_count_id_container);

      ext2TempContainer = view.findViewById(R.id.ll_ext_2_temperature_container);
      ext3TempContainer = view.findViewById(R.id.ll_ext_3_temperature_container);
      ext4TempContainer = view.findViewById(R.id.ll_ext_4_temperature_container);
      ext5TempContainer = view.findViewById(R.id.ll_ext_5_temperature_container);
      ext6TempContainer = view.findViewById(R.id.ll_ext_6_temperature_container);
      ext7TempContainer = view.findViewById(R.id.ll_ext_7_temperature_container);
      ext8TempContainer = view.findViewById(R.id.ll_ext_8_temperature_container);
      ext9TempContainer = view.findViewById(R.id.ll_ext_9_temperature_container);
      ext10TempContainer = view.findViewById(R.id.ll_ext_10_temperature_container);

      ext2Activation = view.findViewById(R.id.ll_ext_2_activation);
      hotBedActivation = view.findViewById(R.id.ll_hot_bed_activation);
      hotChamberActivation = view.findViewById(R.id.ll_hot_chamber_activation);
      sharedNozzleActivation = view.findViewById(R.id.ll_shared_nozzle_activation);
      fpsContainer = view.findViewById(R.id.ll_show_fps_container);

      flipVerticalContainer = view.findViewById(R.id.ll_flip_vertical_container);
      flipHorizontalContainer = view.findViewById(R.id.ll_flip_horizontal_container);
      flipVertical2Container = view.findViewById(R.id.ll_flip_vertical_container_2);
      flipHorizontal2Container = view.findViewById(R.id.ll_flip_horizontal_container_2);
      snapshotFpsContainer = view.findViewById(R.id.ll_streaming_snapshot_fps_container);
      secondCameraContainer = view.findViewById(R.id.ll_second_camera_settings_container);
      camera1Container = view.findViewById(R.id.view_config_camera_1_container);
      camera2Container = view.findViewById(R.id.view_config_camera_2_container);

      // The value and name arrays are read once here and then shared by fill (to build adapters)
      // and saveSettings (to map positions back).
      Resources resources = getResources();

      // Order matters: the index of a rotation or FPS value in these arrays is its spinner
      // position.
      rotationValues = resources.getIntArray(R.array.streaming_rotations_array);
      snapshotFpsValues = resources.getIntArray(R.array.streaming_snapshot_fps);
      streamingMethodNames = resources.getStringArray(R.array.streaming_method_array);
      connectionModeNames = resources.getStringArray(R.array.setting_connection_mode_array);
      securityNames = resources.getStringArray(R.array.security_settings_array);

      return view;
   }

   /**
    * Wires listeners, header and feature-flag visibility, then opens the TOOLS tab. Widget values
    * are filled later in onResume.
    */
   @Override
   public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
   {
      // Listeners are registered before onResume calls fill, so the setChecked and setAdapter
      // calls made there also reach onCheckedChanged and onItemSelected.
      super.onViewCreated(view, savedInstanceState);

      // Listeners
      validateButton.setOnClickListener(this);
      helpButton.setOnClickListener(this);
      hotBedSwitch.setOnCheckedChangeListener(this);
      hotChamberSwitch.setOnCheckedChangeListener(this);
      sharedNozzleSwitch.setOnCheckedChangeListener(this);
      autoConfigSwitch.setOnCheckedChangeListener(this);
      streamingMethodSpinner.setOnItemSelectedListener(this);
      snapshotFpsSpinner.setOnItemSelectedListener(this);
      extrudersCountSpinner.setOnItemSelectedListener(this);
      fansCountSpinner.setOnItemSelectedListener(this);
      camera1ParamsButton.setOnClickListener(this);
      camera2ParamsButton.setOnClickListener(this);
      toolsTab.setOnClickListener(this);
      controlsTab.setOnClickListener(this);
      connectionTab.setOnClickListener(this);
      streamingTab.setOnClickListener(this);

      // Title
      titleText.setText(OctoPrintProfile.getServerName());
      // The profile thumbnail is used when present; otherwise the launcher icon is shown.
      Bitmap imageThumbnail = OctoPrintProfile.getImageThumbnail();
      if (imageThumbnail != null)
      {
         appIcon.setImageBitmap(imageThumbnail);
      }
      else
      {
         appIcon.setImageResource(R.drawable.ic_launcher_icon);
      }

      // The flavor booleans decide which feature UI exists at all. selectCategory checks the
      // camera flag again, so the streaming container stays hidden even if STREAMING is selected.
      Resources resources = getResources();

      /*
       HIDE CAMERA RELATED STUFF
      */

      if (!resources.getBoolean(R.bool.flavor_allow_feature_camera))
      {
         // Hide camera related settings and tab.
         streamingSettingsContainer.setVisibility(View.GONE);
         // Hiding the tab too prevents the user from selecting a category whose container would
         // never appear.
         streamingTab.setVisibility(View.GONE);
      }

      if (!resources.getBoolean(R.bool.flavor_allow_feature_second_camera))
      {
         // Hide second camera settings.
         secondCameraContainer.setVisibility(View.GONE);
      }

      // Check webcam reachability
      checkWebcamReachability();

      // Start with the first page selected.
      selectCategory(Category.TOOLS);

      // Theme manager.
      ThemeManager.applyTheme(getHomeActivity(), rootLayout, AppConfig.getThemeIndex());
   }

   /**
    * Reloads ServerConfig on every resume so the widgets reflect the stored profile, not edits
    * left from a previous visit.
    */
   @Override
   public void onResume()
   {
      super.onResume();

      // Order matters: fill needs loaded values, and updateViewStates reads the same ServerConfig
      // values to enable or disable rows.
      ServerConfig.load(getHomeActivity());

      // Fill views based on data.
      fill();

      // Update views depending on states.
      updateViewStates();

      // Double check webcam reachability
      checkWebcamReachability();
   }

   /**
    * Asynchronously checks whether the configuration pages of the cameras are reachable.
    */
   public final void checkWebcamReachability()
   {
      // Asks, once per camera, whether that camera's configuration page answers. Called from
      // onViewCreated, onResume and reload; the call in onViewCreated runs before this fragment
      // has loaded ServerConfig.
      Resources res = getResources();

      if (res.getBoolean(R.bool.flavor_allow_feature_camera))
      {
         // Each stored configure URL is normalised by VideoUtils.initConfigurationUrl before the
         // check, the same way onClick builds the URL it opens.
         String firstCameraUrl = ServerConfig.getWebcamConfigure(VideoUtils.Webcam.FIRST);

         String secondCameraUrl = ServerConfig.getWebcamConfigure(VideoUtils.Webcam.SECOND);

         // A camera with no configure URL gets no request at all, and updateViewStates keeps its
         // container gone.
         if (!TextUtils.isEmpty(firstCameraUrl))
         {
            // The request runs asynchronously for the current profile, and the result goes to a
            // CompletionHandler2 that receives this fragment, the first camera container and 0.
            ConnectionService.isServerReachableAsync(VideoUtils.initConfigurationUrl(getHomeActivity(), firstCameraUrl), OctoPrintProfile.getCurrent(), new CompletionHandler2(this, camera1Container, 0));
         }

         if (!TextUtils.isEmpty(secondCameraUrl))
         {
            // Same check for the second camera, with its own container.
            ConnectionService.isServerReachableAsync(VideoUtils.initConfigurationUrl(getHomeActivity(), secondCameraUrl), OctoPrintProfile.getCurrent(), new CompletionHandler2(this, camera2Container, 0));
         }
      }
   }

   /**
    * This screen always reports full screen, so the full-screen and printer-state callbacks below
    * have nothing to change.
    */
   @Override
   public boolean isFullScreen()
   {
      return true;
   }

   /**
    * Fullscreen requests are ignored, consistent with isFullScreen always returning true.
    */
   @Override
   public void setFullScreen(boolean fullscreen)
   {
      // Nothing to do.
   }

   /**
    * Printer state text has no place on this screen.
    */
   @Override
   public void setPrinterState(String text)
   {
      // Nothing to do.
   }

   /*
    Utilities
    */

   /**
    * Refresh view based on settings params
    */
   public void reload(@NonNull Context context, @Nullable Category category)
   {
      // Returns without doing anything when the fragment is not available, so callers can invoke
      // reload at any time.
      if (!isAvailable())
      {
         return;
      }

      // Uses the caller's context rather than the home activity, then repeats the onResume
      // sequence of fill, updateViewStates and the reachability check.
      ServerConfig.load(context);

      // Fill views based on data.
      fill();

      // Update views depending on states.
      updateViewStates();

      // Double check webcam reachability
      checkWebcamReachability();

      // Posted rather than run directly, so it executes later on the UI thread after the refreshed
      // content has been set. It is built with this fragment and 5.
      contentScroll.post(new ScrollRunnable(this, 5));

      // A null category keeps whatever tab is currently selected.
      if (category != null)
      {
         selectCategory(category);
      }
   }

   /**
    * Handles a request to leave: stages the widget values in ServerConfig, then either asks
    * whether to keep the changes or leaves directly. This method never calls ServerConfig.save
    * itself.
    */
   public void requestQuit()
   {
      // Does nothing when the fragment is not available.
      if (!isAvailable())
         return;

      // Save the changes. An empty or non-numeric limit keeps the user on the screen with an error.
      try
      {
         // saveSettings only writes into ServerConfig, which hasChanged can then compare.
         saveSettings();
      }
      catch (NumberFormatException e)
      {
         // The tag lets the child fragment manager identify the error dialog. Returning here keeps
         // the screen open.
         DialogFragment.build(getHomeActivity(), R.string.config_title_alert_config, R.string.setting_error_max_temp).show(getChildFragmentManager(), "profile-error");
         return;
      }

      // Check if at least one parameter has been changed.
      if (ServerConfig.hasChanged())
      {
         // Open alert dialog
         DialogFragment.build(getHomeActivity(), R.string.config_title_alert_settings_changed, R.string.config_title_alert_settings_changed_msg, R.string.yes, R.string.no, new SettingsChangedCallback(this)).show(getChildFragmentManager(), "profile-settings-changed");
      }
      else
      {
         // Nothing differs from the loaded profile, so the activity is told the screen is closing
         // without saved changes.
         getHomeActivity().onLeavingProfileSettings(false);
      }
   }

   /**
    * Returns setting_error_max_temp when the text is empty or parses to a value of zero or less,
    * and NO_ERROR otherwise. For example, "" and "0" give the error, while "250" gives NO_ERROR.
    * Non-numeric text makes Integer.parseInt throw NumberFormatException.
    */
   public static int getTemperatureError(String temp)
   {
      // isEmpty is checked first so parseInt is never called on an empty string.
      if (TextUtils.isEmpty(temp) || Integer.parseInt(temp) <= 0)
      {
         return R.string.setting_error_max_temp;
      }
      else
      {
         return NO_ERROR;
      }
   }

   /**
    * Derives enabled, focusable, checked and visible states from ServerConfig. onCheckedChanged
    * and onItemSelected repeat the same rules from live widget values, so a rule changed in one
    * place must be changed in the other.
    */
   public final void updateViewStates()
   {
      // Temperature fields.
      boolean isEnableHotBed = ServerConfig.isEnableHotBed();
      // Disabling the container alone would still let the field take focus, so focusability is
      // switched as well.
      hotBedTempContainer.setEnabled(isEnableHotBed);
      maxBedTempField.setFocusable(isEnableHotBed);
      maxBedTempField.setFocusableInTouchMode(isEnableHotBed);

      boolean isEnableHotChamber = ServerConfig.isEnableChamber();
      hotChamberTempContainer.setEnabled(isEnableHotChamber);
      maxChamberTempField.setFocusable(isEnableHotChamber);
      maxChamberTempField.setFocusableInTouchMode(isEnableHotChamber);

      // The extruder rows use the stored count and shared-nozzle flag here, and the live spinner
      // and switch values in the event handlers.
      int     activeToolsCount   = ServerConfig.getExtrudersCount();
      boolean isEnableSharedHead = ServerConfig.isEnableSharedNozzle();
      updateExtruderVisibility(activeToolsCount, isEnableSharedHead);

      int activeFansCount = ServerConfig.getFansCount();
      // With two fans the id field is shown; with one it is removed from the layout.
      fanCountIdContainer.setVisibility(activeFansCount > 1 ? View.VISIBLE : View.GONE);

      boolean isEnableAutoConfig = ServerConfig.isEnableAutoConfig();
      // Auto configuration locks the hardware rows. Each switch is made both unclickable and
      // disabled.
      ext2Activation.setEnabled(!isEnableAutoConfig);
      hotBedActivation.setEnabled(!isEnableAutoConfig);
      hotChamberActivation.setEnabled(!isEnableAutoConfig);
      sharedNozzleActivation.setEnabled(!isEnableAutoConfig);
      extrudersCountSpinner.setEnabled(!isEnableAutoConfig);

      hotBedSwitch.setClickable(!isEnableAutoConfig);
      hotBedSwitch.setEnabled(!isEnableAutoConfig);
      hotChamberSwitch.setClickable(!isEnableAutoConfig);
      hotChamberSwitch.setEnabled(!isEnableAutoConfig);
      sharedNozzleSwitch.setClickable(!isEnableAutoConfig);
      sharedNozzleSwitch.setEnabled(!isEnableAutoConfig);

      // Client streaming related fields.
      boolean isMediaPlayerStreaming = ServerConfig.getStreamingMethod() == StreamingMethod.MEDIA_PLAYER;
      // FPS display only applies to MEDIA_PLAYER streaming.
      fpsContainer.setEnabled(isMediaPlayerStreaming);
      fpsSwitch.setEnabled(isMediaPlayerStreaming);
      // The switch is forced off for other methods, so saveSettings then stores false for FPS
      // display even if it was true before.
      fpsSwitch.setChecked(isMediaPlayerStreaming && ServerConfig.isEnableFPSDisplay());

      // Flipping applies to every method except WEB_VIEW. Under WEB_VIEW all four flip switches
      // are unchecked and will be saved as off.
      boolean isNotWebViewStreaming = ServerConfig.getStreamingMethod() != StreamingMethod.WEB_VIEW;
      flipVerticalContainer.setEnabled(isNotWebViewStreaming);
      flipHorizontalContainer.setEnabled(isNotWebViewStreaming);
      flipVertical2Container.setEnabled(isNotWebViewStreaming);
      flipHorizontal2Container.setEnabled(isNotWebViewStreaming);
      flipVerticalSwitch.setEnabled(isNotWebViewStreaming);
      // The checked state comes from the stored flip of the first camera only while the method
      // allows flipping.
      flipVerticalSwitch.setChecked(isNotWebViewStreaming && ServerConfig.isEnableFlipVertical(VideoUtils.Webcam.FIRST));
      flipHorizontalSwitch.setEnabled(isNotWebViewStreaming);
      flipHorizontalSwitch.setChecked(isNotWebViewStreaming && ServerConfig.isEnableFlipHorizontal(VideoUtils.Webcam.FIRST));
      flipVertical2Switch.setEnabled(isNotWebViewStreaming);
      flipVertical2Switch.setChecked(isNotWebViewStreaming && ServerConfig.isEnableFlipVertical(VideoUtils.Webcam.SECOND));
      flipHorizontal2Switch.setEnabled(isNotWebViewStreaming);
      flipHorizontal2Switch.setChecked(isNotWebViewStreaming && ServerConfig.isEnableFlipHorizontal(VideoUtils.Webcam.SECOND));

      // The snapshot FPS spinner is enabled only for SNAPSHOT streaming, but its selection is
      // still saved for every method.
      boolean isSnapshotStreaming = ServerConfig.getStreamingMethod() == StreamingMethod.SNAPSHOT;
      snapshotFpsContainer.setEnabled(isSnapshotStreaming);
      snapshotFpsSpinner.setEnabled(isSnapshotStreaming);

      // Manage the visibility of the additional camera settings.
      camera1Container.setVisibility(TextUtils.isEmpty(ServerConfig.getWebcamConfigure(VideoUtils.Webcam.FIRST)) ? View.GONE : View.VISIBLE);
      // An empty configure URL hides the matching camera container. A non-empty one shows it,
      // independent of the reachability check.
      camera2Container.setVisibility(TextUtils.isEmpty(ServerConfig.getWebcamConfigure(VideoUtils.Webcam.SECOND)) ? View.GONE : View.VISIBLE);
   }

   /**
    * Copies every widget into ServerConfig without persisting it. It throws NumberFormatException
    * when a temperature field is empty or non-numeric, which requestQuit catches.
    */
   public final void saveSettings()
   {
      // Switch states are read as shown, including values forced off by updateViewStates or the
      // event handlers.
      ServerConfig.setEnableHotBed(hotBedSwitch.isChecked());
      ServerConfig.setEnableChamber(hotChamberSwitch.isChecked());
      ServerConfig.setEnableSharedNozzle(sharedNozzleSwitch.isChecked());

      int activeToolsCount = extrudersCountSpinner.getSelectedItemPosition();
      // Spinner position 0 means one extruder, so position 2 is stored as 3.
      ServerConfig.setExtrudersCount(++activeToolsCount); // Add 1 because of array 0 base

      int activeFansCount = fansCountSpinner.getSelectedItemPosition();
      // Same offset for fans: position 0 or 1 becomes 1 or 2.
      ServerConfig.setFansCount(++activeFansCount); // Add 1 because of array 0 base

      ServerConfig.setEnableAutoConfig(autoConfigSwitch.isChecked());
      ServerConfig.setEnableInvertX(invertXSwitch.isChecked());
      ServerConfig.setEnableInvertY(invertYSwitch.isChecked());
      ServerConfig.setEnableInvertZ(invertZSwitch.isChecked());

      // FPS and flip switches may have been forced off by the streaming method, in which case
      // false is stored here.
      ServerConfig.setEnableFPSDisplay(fpsSwitch.isChecked());
      ServerConfig.setEnableFlipVertical(flipVerticalSwitch.isChecked());
      ServerConfig.setEnableFlipHorizontal(flipHorizontalSwitch.isChecked());
      ServerConfig.setEnableFlipVertical2(flipVertical2Switch.isChecked());
      ServerConfig.setEnableFlipHorizontal2(flipHorizontal2Switch.isChecked());

      ServerConfig.setEnableAdvancedAxis(advancedAxisSwitch.isChecked());

      int pos = rotationSpinner.getSelectedItemPosition();
      // The selected position indexes rotationValues, the array the spinner adapter was built from
      // in fill.
      ServerConfig.setCameraRotation(rotationValues[pos]);
      pos = rotation2Spinner.getSelectedItemPosition();
      ServerConfig.setCameraRotation2(rotationValues[pos]);
      // Position is used as the StreamingMethod ordinal, matching the order of
      // streamingMethodNames.
      ServerConfig.setStreamingMethod(StreamingMethod.values()[streamingMethodSpinner.getSelectedItemPosition()]);

      // Same position-to-ordinal mapping for ConnectionMode and connectionModeNames.
      ServerConfig.setConnectionMode(ConnectionMode.values()[connectionModeSpinner.getSelectedItemPosition()]);

      // Both camera security spinners share securityNames, so their positions map onto Security
      // ordinals.
      ServerConfig.setSecurityCamera1(Security.values()[securitySpinner.getSelectedItemPosition()]);
      ServerConfig.setSecurityCamera2(Security.values()[security2Spinner.getSelectedItemPosition()]);

      // The position indexes snapshotFpsValues, the array the spinner adapter was built from in
      // fill.
      pos = snapshotFpsSpinner.getSelectedItemPosition();
      ServerConfig.setStreamingSnapshotFPS(snapshotFpsValues[pos]);

      // Each of the ten head fields is parsed and passed to the matching getMaxPrinterHead0 to
      // getMaxPrinterHead9 overload; fill reads the values back through the no-argument forms.
      ServerConfig.getMaxPrinterHead0(Integer.parseInt(maxTemp1Field.getText().toString()));
      ServerConfig.getMaxPrinterHead1(Integer.parseInt(maxTemp2Field.getText().toString()));
      ServerConfig.getMaxPrinterHead2(Integer.parseInt(maxTemp3Field.getText().toString()));
      ServerConfig.getMaxPrinterHead3(Integer.parseInt(maxTemp4Field.getText().toString()));
      ServerConfig.getMaxPrinterHead4(Integer.parseInt(maxTemp5Field.getText().toString()));
      ServerConfig.getMaxPrinterHead5(Integer.parseInt(maxTemp6Field.getText().toString()));
      ServerConfig.getMaxPrinterHead6(Integer.parseInt(maxTemp7Field.getText().toString()));
      ServerConfig.getMaxPrinterHead7(Integer.parseInt(maxTemp8Field.getText().toString()));
      ServerConfig.getMaxPrinterHead8(Integer.parseInt(maxTemp9Field.getText().toString()));
      ServerConfig.getMaxPrinterHead9(Integer.parseInt(maxTemp10Field.getText().toString()));

      // Bed and chamber limits are parsed even when their switch is off, so they must still hold
      // numbers.
      ServerConfig.setMaxHotBed(Integer.parseInt(maxBedTempField.getText().toString()));
      ServerConfig.setMaxChamber(Integer.parseInt(maxChamberTempField.getText().toString()));
      // Camera URLs are copied verbatim, so an empty field stores an empty string.
      ServerConfig.setWebcamStreaming(webcamStreamingField.getText().toString());
      ServerConfig.setWebcamSnapshot(webcamSnapshotField.getText().toString());
      ServerConfig.setWebcamStreaming2(webcamStreaming2Field.getText().toString());
      ServerConfig.setWebcamSnapshot2(webcamSnapshot2Field.getText().toString());

      // Stored as text, even when only one fan is configured and the field is hidden.
      ServerConfig.setFanCountId(fanCountIdField.getText().toString());

      // The checked id is turned into a child index, and that index is used as the
      // BabySteppingMode ordinal. This relies on one radio button being checked, which fill
      // ensures.
      int       pos2       = babySteppingGroup.getCheckedRadioButtonId();
      View checkedRadioButton = babySteppingGroup.findViewById(pos2);
      pos2 = babySteppingGroup.indexOfChild(checkedRadioButton);
      // A group whose third child is checked, for example, stores BabySteppingMode.values()[2].
      ServerConfig.setBabySteppingMode(BabySteppingMode.values()[pos2]);
   }

   /**
    * Called only after onClick has validated the temperature fields. It stages the values, and
    * when anything changed it writes the config file and shows a confirmation before leaving.
    */
   public final void validateAndSave()
   {
      // Save the changes
      saveSettings();

      // Check if at least one parameter has been changed.
      if (ServerConfig.hasChanged())
      {
         // Save config file
         ServerConfig.save(getHomeActivity());

         // Notify
         toast.pop(R.string.settings_saved, Toast.Type.INFO);

         // True tells the activity that the profile was saved with changes.
         getHomeActivity().onLeavingProfileSettings(true);
      }
      else
      {
         // No difference from the loaded profile, so nothing is written and the activity is told
         // false.
         getHomeActivity().onLeavingProfileSettings(false);
      }
   }

   /**
    * Shows one category container, marks its tab as activated, and enlarges it both by scale and
    * by chain weight. The weight change is animated.
    */
   public final void selectCategory(@NonNull Category category)
   {
      Resources res         = getResources();
      // The camera flag is read again so that STREAMING never reveals the streaming container in a
      // flavor without cameras.
      boolean   allowCamera = res.getBoolean(R.bool.flavor_allow_feature_camera);

      // Show the scroll view in any case, then only the container of the selected category.
      contentScroll.setVisibility(View.VISIBLE);
      // Exactly one container matches a real category, and FLAG_HIDE_ALL matches none.
      toolsSettingsContainer.setVisibility(category == Category.TOOLS ? View.VISIBLE : View.GONE);
      connectionSettingsContainer.setVisibility(category == Category.CONNECTION ? View.VISIBLE : View.GONE);
      controlSettingsContainer.setVisibility(category == Category.CONTROLS ? View.VISIBLE : View.GONE);
      // When cameras are not allowed, even the STREAMING category shows an empty scroll view.
      streamingSettingsContainer.setVisibility(category == Category.STREAMING && allowCamera ? View.VISIBLE : View.GONE);

      // The activated state lets the tab drawables style the selected tab differently.
      toolsTab.setActivated(category == Category.TOOLS);
      connectionTab.setActivated(category == Category.CONNECTION);
      controlsTab.setActivated(category == Category.CONTROLS);
      streamingTab.setActivated(category == Category.STREAMING);

      // SCALE ITEMS ON TABS DEPENDING ON SELECTED
      toolsTab.setScaleX(category == Category.TOOLS ? 1f : 0.65f);
      connectionTab.setScaleX(category == Category.CONNECTION ? 1f : 0.65f);
      controlsTab.setScaleX(category == Category.CONTROLS ? 1f : 0.65f);
      streamingTab.setScaleX(category == Category.STREAMING ? 1f : 0.65f);

      // X and Y use the same factor, so unselected icons keep their proportions at 65% size.
      toolsTab.setScaleY(category == Category.TOOLS ? 1f : 0.65f);
      connectionTab.setScaleY(category == Category.CONNECTION ? 1f : 0.65f);
      controlsTab.setScaleY(category == Category.CONTROLS ? 1f : 0.65f);
      streamingTab.setScaleY(category == Category.STREAMING ? 1f : 0.65f);

      // ANIMATE WEIGHTED WIDTH OF THE ITEM IN THE TAB
      final ConstraintSet constraintSet = new ConstraintSet();

      // Cloning copies the toolbar's current constraints, so only the weights below change when
      // the set is applied.
      constraintSet.clone(toolbarLayout);
      // In landscape the tabs form a vertical chain, so vertical weights apply. With four tabs,
      // the selected one gets 1.75 of 4.75 weight units, about 37% of the chain, and each other
      // tab gets about 21%.
      if (isLandscape())
      {
         // Vertical tabs.
         constraintSet.setVerticalWeight(toolsTab.getId(), category == Category.TOOLS ? 1.75f : 1f);
         constraintSet.setVerticalWeight(connectionTab.getId(), category == Category.CONNECTION ? 1.75f : 1f);
         constraintSet.setVerticalWeight(controlsTab.getId(), category == Category.CONTROLS ? 1.75f : 1f);
         constraintSet.setVerticalWeight(streamingTab.getId(), category == Category.STREAMING ? 1.75f : 1f);
      }
      else
      {
         // Horizontal tabs.
         constraintSet.setHorizontalWeight(toolsTab.getId(), category == Category.TOOLS ? 1.75f : 1f);
         constraintSet.setHorizontalWeight(connectionTab.getId(), category == Category.CONNECTION ? 1.75f : 1f);
         constraintSet.setHorizontalWeight(controlsTab.getId(), category == Category.CONTROLS ? 1.75f : 1f);
         constraintSet.setHorizontalWeight(streamingTab.getId(), category == Category.STREAMING ? 1.75f : 1f);
      }

      // The transition must begin before applyTo, so the framework can capture the old layout and
      // animate to the new weights; applying first would make the tabs jump.
      TransitionManager.beginDelayedTransition(toolbarLayout);

      // Applies the new weights to the live toolbar, which triggers the transition started above.
      constraintSet.applyTo(toolbarLayout);
   }

   /*
    Copy settings values to the views
    */

   public final void fill()
   {
      // Switch
      hotBedSwitch.setChecked(ServerConfig.isEnableHotBed());
      // setChecked on a listened switch calls onCheckedChanged when the state actually changes, so
      // filling also refreshes the dependent enabled states.
      hotChamberSwitch.setChecked(ServerConfig.isEnableChamber());
      sharedNozzleSwitch.setChecked(ServerConfig.isEnableSharedNozzle());

      // Auto config is set after the hardware switches, and its listener then locks or unlocks
      // them.
      autoConfigSwitch.setChecked(ServerConfig.isEnableAutoConfig());

      invertXSwitch.setChecked(ServerConfig.isEnableInvertX());
      invertYSwitch.setChecked(ServerConfig.isEnableInvertY());
      invertZSwitch.setChecked(ServerConfig.isEnableInvertZ());

      // These raw values may be overridden right after by updateViewStates, which forces FPS and
      // flips off for streaming methods that do not support them.
      fpsSwitch.setChecked(ServerConfig.isEnableFPSDisplay());
      flipVerticalSwitch.setChecked(ServerConfig.isEnableFlipVertical(VideoUtils.Webcam.FIRST));
      flipHorizontalSwitch.setChecked(ServerConfig.isEnableFlipHorizontal(VideoUtils.Webcam.FIRST));
      flipVertical2Switch.setChecked(ServerConfig.isEnableFlipVertical(VideoUtils.Webcam.SECOND));
      flipHorizontal2Switch.setChecked(ServerConfig.isEnableFlipHorizontal(VideoUtils.Webcam.SECOND));

      advancedAxisSwitch.setChecked(ServerConfig.isEnableAdvancedAxis());

      // Edit text
      maxTemp1Field.setText(String.valueOf(ServerConfig.getMaxPrinterHead0()));
      // Numbers are written as decimal text, so saveSettings can parse them back unchanged when
      // the user edits nothing.
      maxTemp2Field.setText(String.valueOf(ServerConfig.getMaxPrinterHead1()));
      maxTemp3Field.setText(String.valueOf(ServerConfig.getMaxPrinterHead2()));
      maxTemp4Field.setText(String.valueOf(ServerConfig.getMaxPrinterHead3()));
      maxTemp5Field.setText(String.valueOf(ServerConfig.getMaxPrinterHead4()));
      maxTemp6Field.setText(String.valueOf(ServerConfig.getMaxPrinterHead5()));
      maxTemp7Field.setText(String.valueOf(ServerConfig.getMaxPrinterHead6()));
      maxTemp8Field.setText(String.valueOf(ServerConfig.getMaxPrinterHead7()));
      maxTemp9Field.setText(String.valueOf(ServerConfig.getMaxPrinterHead8()));
      maxTemp10Field.setText(String.valueOf(ServerConfig.getMaxPrinterHead9()));

      // Bed and chamber limits are filled even when disabled, keeping the fields parseable for
      // saveSettings and onClick.
      maxBedTempField.setText(String.valueOf(ServerConfig.getMaxHotBed()));
      maxChamberTempField.setText(String.valueOf(ServerConfig.getMaxChamber()));

      // The four webcam URL fields are filled with the stored text directly.
      webcamStreamingField.setText(ServerConfig.getWebcamStreaming());
      webcamSnapshotField.setText(ServerConfig.getWebcamSnapshot());
      webcamStreaming2Field.setText(ServerConfig.getWebcamStreaming2());
      webcamSnapshot2Field.setText(ServerConfig.getWebcamSnapshot2());

      // Filled regardless of the fan count. Only its visibility depends on the count.
      fanCountIdField.setText(ServerConfig.getFanCountId());

      // The mode's ordinal selects a radio child by position, the reverse of the mapping in
      // saveSettings.
      int childIndex = ServerConfig.getBabySteppingMode().ordinal();
      // Checking by the child's id keeps the RadioGroup's own single-selection bookkeeping in
      // charge of unchecking the others.
      int id         = babySteppingGroup.getChildAt(childIndex).getId();
      babySteppingGroup.check(id);

      // Spinner
      int camera1Rotation = ServerConfig.getCameraRotation(VideoUtils.Webcam.FIRST);
      // Both positions default to 0, so a stored rotation that is not in rotationValues shows the
      // first entry, and saving then stores that entry.
      int camera2Rotation = ServerConfig.getCameraRotation(VideoUtils.Webcam.SECOND);
      int camera1Pos      = 0;
      int camera2Pos      = 0;
      // Boxed copy of the rotation values, built in the same loop that finds the selected
      // positions.
      Integer[] rotationsValues = new Integer[rotationValues.length];
      // If a value appears more than once, the last matching index wins. For example, if the
      // stored rotation equals the third entry, camera1Pos becomes 2.
      for (int i = 0; i < rotationValues.length; i++)
      {
         rotationsValues[i] = rotationValues[i];

         if (camera1Rotation == rotationValues[i])
         {
            camera1Pos = i;
         }

         if (camera2Rotation == rotationValues[i])
         {
            camera2Pos = i;
         }
      }

      // Each spinner gets a new adapter over the same boxed array. setAdapter with a listened
      // spinner can also lead to onItemSelected later.
      rotationSpinner.setAdapter(new TextSpinnerAdapter(getHomeActivity(), rotationsValues));
      rotationSpinner.setSelection(camera1Pos);

      // The second camera uses the same rotation choices, with its own selection.
      rotation2Spinner.setAdapter(new TextSpinnerAdapter(getHomeActivity(), rotationsValues));
      rotation2Spinner.setSelection(camera2Pos);

      StreamingMethod streamingMethod = ServerConfig.getStreamingMethod();
      streamingMethodSpinner.setAdapter(new TextSpinnerAdapter(getHomeActivity(), streamingMethodNames));
      // The enum ordinal is used directly as the position, so streamingMethodNames must list the
      // methods in enum order.
      streamingMethodSpinner.setSelection(streamingMethod.ordinal());

      int           streamingSnapshotFPS = ServerConfig.getStreamingSnapshotFPS();
      Integer[] streamingSnapshotValues = new Integer[snapshotFpsValues.length];

      // Same fallback as the rotations: an FPS value not in snapshotFpsValues selects position 0.
      int posStreamingSnapshotFPS = 0;
      for (int i = 0; i < snapshotFpsValues.length; i++)
      {
         streamingSnapshotValues[i] = snapshotFpsValues[i];

         // The last equal entry wins if values repeat.
         if (streamingSnapshotFPS == snapshotFpsValues[i])
         {
            posStreamingSnapshotFPS = i;
         }
      }

      snapshotFpsSpinner.setAdapter(new TextSpinnerAdapter(getHomeActivity(), streamingSnapshotValues));
      snapshotFpsSpinner.setSelection(posStreamingSnapshotFPS);

      // The spinner offers counts one to ten, and position = count − 1. For example, a stored
      // count of 4 selects "4" at position 3. A count outside 1..10 gives a position outside the
      // list.
      int activeToolsCount = ServerConfig.getExtrudersCount();
      String[] extruderValues = new String[]
      {
            "1",
            "2",
            "3",
            "4",
            "5",
            "6",
            "7",
            "8",
            "9",
            "10"
      };
      extrudersCountSpinner.setAdapter(new TextSpinnerAdapter(getHomeActivity(), extruderValues));
      // Selecting the position fires onItemSelected, which recomputes the extruder rows from the
      // spinner and the shared-nozzle switch.
      extrudersCountSpinner.setSelection(activeToolsCount - 1);

      int activeFansCount = ServerConfig.getFansCount();
      // Only one or two fans are offered, matching the "> 1" test that shows the fan id field.
      String[] fansValues = new String[]{"1", "2"};
      fansCountSpinner.setAdapter(new TextSpinnerAdapter(getHomeActivity(), fansValues));
      // Position = count − 1, so a stored count of 2 selects "2".
      fansCountSpinner.setSelection(activeFansCount - 1);

      // Connection mode and the two camera security spinners also use enum ordinals as positions.
      ConnectionMode connectionMode = ServerConfig.getConnectionMode();
      connectionModeSpinner.setAdapter(new TextSpinnerAdapter(getHomeActivity(), connectionModeNames));
      // The spinner order therefore follows the ConnectionMode constants, the same mapping
      // saveSettings uses in reverse.
      connectionModeSpinner.setSelection(connectionMode.ordinal());

      Security securityCamera = ServerConfig.getSecurityCamera1();
      securitySpinner.setAdapter(new TextSpinnerAdapter(getHomeActivity(), securityNames));
      // Both camera security spinners share the securityNames array but keep separate selections.
      securitySpinner.setSelection(securityCamera.ordinal());

      Security securityCamera2 = ServerConfig.getSecurityCamera2();
      security2Spinner.setAdapter(new TextSpinnerAdapter(getHomeActivity(), securityNames));
      // This is the reverse of the Security mapping in saveSettings.
      security2Spinner.setSelection(securityCamera2.ordinal());
   }

   /**
    * Hides all rows for extruders two to ten, then shows row N for each N up to extrudersCount,
    * unless the nozzle is shared. The first extruder's field has no container here and is never
    * hidden. For example, a count of 3 without sharing shows rows 2 and 3; a shared nozzle shows
    * none.
    */
   public final void updateExtruderVisibility(int extrudersCount, boolean isEnableShared)
   {
      // Resetting first means a lower count also hides rows that were shown before.
      ext2TempContainer.setVisibility(View.GONE);
      ext3TempContainer.setVisibility(View.GONE);
      ext4TempContainer.setVisibility(View.GONE);
      ext5TempContainer.setVisibility(View.GONE);
      ext6TempContainer.setVisibility(View.GONE);
      ext7TempContainer.setVisibility(View.GONE);
      ext8TempContainer.setVisibility(View.GONE);
      ext9TempContainer.setVisibility(View.GONE);
      ext10TempContainer.setVisibility(View.GONE);

      // Every test also requires an unshared nozzle, because a shared nozzle needs only the first
      // limit.
      if (extrudersCount > 1 && !isEnableShared)
      {
         ext2TempContainer.setVisibility(View.VISIBLE);
      }

      if (extrudersCount > 2 && !isEnableShared)
      {
         ext3TempContainer.setVisibility(View.VISIBLE);
      }

      if (extrudersCount > 3 && !isEnableShared)
      {
         ext4TempContainer.setVisibility(View.VISIBLE);
      }

      if (extrudersCount > 4 && !isEnableShared)
      {
         ext5TempContainer.setVisibility(View.VISIBLE);
      }

      if (extrudersCount > 5 && !isEnableShared)
      {
         ext6TempContainer.setVisibility(View.VISIBLE);
      }

      if (extrudersCount > 6 && !isEnableShared)
      {
         ext7TempContainer.setVisibility(View.VISIBLE);
      }

      if (extrudersCount > 7 && !isEnableShared)
      {
         ext8TempContainer.setVisibility(View.VISIBLE);
      }

      if (extrudersCount > 8 && !isEnableShared)
      {
         ext9TempContainer.setVisibility(View.VISIBLE);
      }

      // The highest row needs a count of at least 10, the maximum the extruder spinner offers.
      if (extrudersCount > 9 && !isEnableShared)
      {
         ext10TempContainer.setVisibility(View.VISIBLE);
      }
   }

   /*
    Event
    */

   @Override
   public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
   {
      // One listener serves four switches, told apart by identity. Other switches are registered
      // with no listener and reach none of these branches.
      if (buttonView.equals(autoConfigSwitch))
      {
         // Auto config inverts the enabled state of the hardware rows, using the same rule as
         // updateViewStates.
         boolean enabled = !isChecked;
         ext2Activation.setEnabled(enabled);
         hotBedActivation.setEnabled(enabled);
         hotChamberActivation.setEnabled(enabled);
         sharedNozzleActivation.setEnabled(enabled);
         extrudersCountSpinner.setEnabled(enabled);

         // Switches are made unclickable as well as disabled, as in updateViewStates.
         hotBedSwitch.setClickable(enabled);
         hotBedSwitch.setEnabled(enabled);
         sharedNozzleSwitch.setClickable(enabled);
         sharedNozzleSwitch.setEnabled(enabled);
         hotChamberSwitch.setClickable(enabled);
         hotChamberSwitch.setEnabled(enabled);
      }
      else if (buttonView.equals(hotBedSwitch))
      {
         // Follows the switch live, so the bed limit field can only be focused while the bed is
         // enabled.
         hotBedTempContainer.setEnabled(isChecked);
         maxBedTempField.setFocusable(isChecked);
         maxBedTempField.setFocusableInTouchMode(isChecked);
      }
      else if (buttonView.equals(hotChamberSwitch))
      {
         hotChamberTempContainer.setEnabled(isChecked);
         maxChamberTempField.setFocusable(isChecked);
         maxChamberTempField.setFocusableInTouchMode(isChecked);
      }
      else if (buttonView.equals(sharedNozzleSwitch))
      {
         // Spinner position 0 is one extruder, so position 3 gives a count of 4.
         int activeToolsCount = extrudersCountSpinner.getSelectedItemPosition() + 1; // Add 1 because of array 0 base
         updateExtruderVisibility(activeToolsCount, isChecked);
      }
   }

   /**
    * Reacts to spinner selections, including those caused by setSelection in fill. The streaming
    * branch uses the selected position, not the stored method, so states follow the user's choice
    * before it is saved.
    */
   @Override
   public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
   {
      // Streaming method, extruder count and fan count are told apart by identity. The other
      // spinners have no listener registered.
      if (parent.equals(streamingMethodSpinner))
      {
         // The position is compared with enum ordinals, which assumes streamingMethodNames is in
         // StreamingMethod order.
         boolean isMediaPlayerStreaming = position == StreamingMethod.MEDIA_PLAYER.ordinal();
         fpsContainer.setEnabled(isMediaPlayerStreaming);
         fpsSwitch.setClickable(isMediaPlayerStreaming);
         fpsSwitch.setEnabled(isMediaPlayerStreaming);
         // Re-checking uses the stored FPS flag, so returning to MEDIA_PLAYER restores the saved
         // choice rather than the switch's last on-screen state.
         fpsSwitch.setChecked(isMediaPlayerStreaming && ServerConfig.isEnableFPSDisplay());

         // Same rule as updateViewStates: every method except WEB_VIEW allows flipping, and the
         // flips take the stored values back when re-enabled.
         boolean isNotWebViewStreaming = position != StreamingMethod.WEB_VIEW.ordinal();
         flipVerticalContainer.setEnabled(isNotWebViewStreaming);
         flipHorizontalContainer.setEnabled(isNotWebViewStreaming);
         flipVertical2Container.setEnabled(isNotWebViewStreaming);
         flipHorizontal2Container.setEnabled(isNotWebViewStreaming);
         flipVerticalSwitch.setEnabled(isNotWebViewStreaming);
         flipVerticalSwitch.setChecked(isNotWebViewStreaming && ServerConfig.isEnableFlipVertical(VideoUtils.Webcam.FIRST));
         flipHorizontalSwitch.setEnabled(isNotWebViewStreaming);
         flipHorizontalSwitch.setChecked(isNotWebViewStreaming && ServerConfig.isEnableFlipHorizontal(VideoUtils.Webcam.FIRST));
         flipVertical2Switch.setEnabled(isNotWebViewStreaming);
         flipVertical2Switch.setChecked(isNotWebViewStreaming && ServerConfig.isEnableFlipVertical(VideoUtils.Webcam.SECOND));
         flipHorizontal2Switch.setEnabled(isNotWebViewStreaming);
         flipHorizontal2Switch.setChecked(isNotWebViewStreaming && ServerConfig.isEnableFlipHorizontal(VideoUtils.Webcam.SECOND));

         // Snapshot FPS is enabled only for SNAPSHOT.
         boolean isSnapshotStreaming = position == StreamingMethod.SNAPSHOT.ordinal();
         snapshotFpsContainer.setEnabled(isSnapshotStreaming);
         snapshotFpsSpinner.setEnabled(isSnapshotStreaming);
      }
      else if (parent.equals(extrudersCountSpinner))
      {
         // The count is derived from the position and combined with the live shared-nozzle switch,
         // not the stored flag.
         int activeToolsCount = extrudersCountSpinner.getSelectedItemPosition() + 1; // Add 1 because of array 0 base
         boolean enableSharedNozzle = sharedNozzleSwitch.isChecked();
         updateExtruderVisibility(activeToolsCount, enableSharedNozzle);
      }
      else if (parent.equals(fansCountSpinner))
      {
         // The fan id field appears only when the second option, two fans, is selected.
         int activeFansCount = fansCountSpinner.getSelectedItemPosition() + 1; // Add 1 because of array 0 base
         fanCountIdContainer.setVisibility(activeFansCount > 1 ? View.VISIBLE : View.GONE);
      }
   }

   /**
    * No action is taken when a spinner's selection disappears; the last derived states stay.
    */
   @Override
   public void onNothingSelected(AdapterView<?> parent)
   {

   }

   /**
    * Handles every clickable view registered in onViewCreated, comparing each by identity.
    */
   @Override
   public void onClick(View view)
   {
      // Validate: checks bed, then chamber, then the ten head limits, and stops at the first
      // failure. Only a fully valid form reaches validateAndSave.
      if (view.equals(validateButton))
      {
         vibration.normal();

         // Holds either a string resource id for the first failing field or NO_ERROR.
         int errorCode;
         String temp = maxBedTempField.getText().toString();
         // Bed and chamber use their own error messages, and they are checked even when the bed or
         // chamber is disabled.
         if (TextUtils.isEmpty(temp) || Integer.parseInt(temp) <= 0)
         {
            errorCode = R.string.setting_error_max_hot_bed;
         }
         else
         {
            temp = maxChamberTempField.getText().toString();
            if (TextUtils.isEmpty(temp) || Integer.parseInt(temp) <= 0)
            {
               errorCode = R.string.setting_error_max_hot_chamber;
            }
            else
            {
               // From here getTemperatureError supplies the result, and all ten heads share the
               // same message.
               errorCode = FragmentProfileSettings.getTemperatureError(maxTemp1Field.getText().toString());

               // errorCode is 0 only while no check has failed, since resource ids are nonzero, so
               // "<= 0" means "keep checking". For example, if head 3 fails, heads 4 to 10 are
               // skipped.
               if (errorCode <= 0) errorCode = FragmentProfileSettings.getTemperatureError(maxTemp2Field.getText().toString());
               if (errorCode <= 0) errorCode = FragmentProfileSettings.getTemperatureError(maxTemp3Field.getText().toString());
               if (errorCode <= 0) errorCode = FragmentProfileSettings.getTemperatureError(maxTemp4Field.getText().toString());
               if (errorCode <= 0) errorCode = FragmentProfileSettings.getTemperatureError(maxTemp5Field.getText().toString());
               if (errorCode <= 0) errorCode = FragmentProfileSettings.getTemperatureError(maxTemp6Field.getText().toString());
               if (errorCode <= 0) errorCode = FragmentProfileSettings.getTemperatureError(maxTemp7Field.getText().toString());
               if (errorCode <= 0) errorCode = FragmentProfileSettings.getTemperatureError(maxTemp8Field.getText().toString());
               if (errorCode <= 0) errorCode = FragmentProfileSettings.getTemperatureError(maxTemp9Field.getText().toString());
               if (errorCode <= 0) errorCode = FragmentProfileSettings.getTemperatureError(maxTemp10Field.getText().toString());
            }
         }

         // Any failure shows a dialog and leaves the screen open, without saving.
         if (errorCode != NO_ERROR)
         {
            // The dialog uses the same tag as the save error in requestQuit.
            DialogFragment.build(getHomeActivity(), R.string.config_title_alert_config, errorCode).show(getChildFragmentManager(), "profile-error");
         }
         else
         {
            validateAndSave();
         }
      }
      else if (view.equals(helpButton))
      {
         // Help opens a web page from a string resource in a custom tab.
         vibration.normal();

         // Open help web page.
         CustomTabHandler.startCustomTab(getHomeActivity(), getString(R.string.printoid_web_site_settings_help));
      }
      else if (view.equals(camera1ParamsButton))
      {
         // Without a configure URL the button does nothing; updateViewStates normally hides its
         // container in that case.
         String configuredWebcamUrl = ServerConfig.getWebcamConfigure(VideoUtils.Webcam.FIRST);
         // The URL is normalised the same way as in checkWebcamReachability before being opened.
         if (!TextUtils.isEmpty(configuredWebcamUrl))
         {
            // Calculate normalized url to open webcam parameters in page.
            String streamUrl = VideoUtils.initConfigurationUrl(getHomeActivity(), configuredWebcamUrl);

            // Show chooser in App!
            CustomTabHandler.startCustomTab(getHomeActivity(), streamUrl);
         }
      }
      else if (view.equals(camera2ParamsButton))
      {
         // Same flow for the second camera's configure URL.
         String configuredWebcamUrl = ServerConfig.getWebcamConfigure(VideoUtils.Webcam.SECOND);
         if (!TextUtils.isEmpty(configuredWebcamUrl))
         {
            // Calculate normalized url to open webcam parameters in page.
            String streamUrl = VideoUtils.initConfigurationUrl(getHomeActivity(), configuredWebcamUrl);

            // Show chooser in App!
            CustomTabHandler.startCustomTab(getHomeActivity(), streamUrl);
         }
      }
      else if(view.equals(toolsTab))
      {
         // Each tab vibrates, then switches category. Unlike the tabs, the camera buttons give no
         // vibration.
         vibration.normal();
         selectCategory(Category.TOOLS);
      }
      else if(view.equals(controlsTab))
      {
         vibration.normal();
         selectCategory(Category.CONTROLS);
      }
      else if(view.equals(connectionTab))
      {
         vibration.normal();
         selectCategory(Category.CONNECTION);
      }
      else if(view.equals(streamingTab))
      {
         vibration.normal();
         // Clicking the streaming tab shows the streaming container only when cameras are allowed;
         // otherwise the tab itself is hidden.
         selectCategory(Category.STREAMING);
      }
   }
}
