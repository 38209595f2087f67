/*
 * Lets the user slice a server file into G-code. sliceFile stores the file details, fills the
 * slicer, profile and printer spinners from Printoid's cache, and is re-run by onResume whenever
 * fileDetails is set. The start button checks the screen-lock mode and the printer state, then
 * reads each spinner position as an index into the same cached lists. It builds an output name and
 * sends the request through FileService.sliceFileAsync with a SliceFileCallback. Progress, error
 * and done reports act only while the determinate progress dialog is showing, and every message
 * dialog is posted to the UI thread through CommandDialogRunnable.
 */
package fr.braratec.octodroid.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import java.util.LinkedHashMap;
import java.util.Map;

import fr.braratec.octodroid.Printoid;
import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.server.octoprint.model.files.FileDetails;
import fr.braratec.octodroid.api.server.octoprint.model.printer.profile.Profile;
import fr.braratec.octodroid.api.server.octoprint.model.slicer.AfterSlicing;
import fr.braratec.octodroid.api.server.octoprint.model.slicer.Slicer;
import fr.braratec.octodroid.api.server.octoprint.model.slicer.SlicerProfile;
import fr.braratec.octodroid.api.server.octoprint.model.slicer.SlicerProfileDetails;
import fr.braratec.octodroid.api.service.octoprint.FileService;
import fr.braratec.octodroid.api.service.octoprint.SlicerService;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.config.ScreenLockMode;
import fr.braratec.octodroid.tool.TimeTool;
import fr.braratec.octodroid.tool.Vibration;
import fr.braratec.octodroid.ui.ThemeManager;
import fr.braratec.octodroid.ui.adapter.TextSpinnerAdapter;
import fr.braratec.octodroid.ui.dialog.DeterminateProgressDialog;
import fr.braratec.octodroid.ui.dialog.ProgressDialog;
import fr.braratec.octodroid.ui.view.image.animated.BorderImageView;

import unnamed.CommandDialogRunnable;
import unnamed.OpenProfileEditorRunnable;
import unnamed.SliceFileCallback;
import unnamed.SlicerProfileCallback;

/**
 * Clicks come from the start, cancel and edit-profile buttons; item selections come only from the
 * slicer spinner, while the profile and printer spinners are read by position when needed.
 */
public class FragmentSlicer extends OctoFragmentImpl implements View.OnClickListener, AdapterView.OnItemSelectedListener {

  // == Constants ==================================================================================

  public static final int STATE_SENDING_FILE   = 0;

  // == Variables ==================================================================================

  // Main UI.
  public View                      rootView;
  public TextView                  titleView;
  public Spinner                   slicerSpinner;
  public Spinner                   profileSpinner;
  public BorderImageView           editProfileButton;
  public Spinner                   printerSpinner;
  public EditText                  outputFilenameField;
  public Spinner                   afterSlicingSpinner;
  public View                      startSliceButton;
  public View                      cancelSliceButton;
  public Handler                   handler;

  // Sub-dialog.
  public ProgressDialog            progressDialog;
  public DeterminateProgressDialog determinateProgressDialog;

  // Data.
  public FileDetails               fileDetails;
  public Vibration                 vibration;
  public String[]                  afterSlicingOptions;
  /**
   * Until setPrinterState runs, this default makes onClick refuse any after-slicing action other
   * than DO_NOTHING with the offline message; both onClick and setPrinterState compare it as exact
   * strings.
   */
  public String                    printerState  = "Disconnected";

  public boolean                   fullScreen;

  // == Methods ====================================================================================

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.vibration = new Vibration(getHomeActivity());
    // onDestroyView clears every callback and message posted to this handler.
    this.handler   = new Handler();
    // The order of this array must match AfterSlicing.values(), because onClick turns the spinner
    // position straight into an enum index.
    afterSlicingOptions = getResources().getStringArray(R.array.after_slicing_array);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

    final View rootView = inflater.inflate(R.layout.octo_slicer_layout, container, false);
    this.rootView             = rootView.findViewById(R.id.viewGroup_root_slicer);
    this.titleView            = rootView.findViewById(R.id.tv_title_slicer);
    this.slicerSpinner        = rootView.findViewById(R.id.spinner_slicer_engine);
    this.profileSpinner       = rootView.findViewById(R.id.spinner_slicer_profile);
    this.editProfileButton    = rootView.findViewById(R.id.button_slicer_edit_profile);
    this.printerSpinner       = rootView.findViewById(R.id.spinner_slicer_printer);
    this.outputFilenameField  = rootView.findViewById(R.id.et_slicer_out_filename);
    this.afterSlicingSpinner  = rootView.findViewById(R.id.spinner_slicer_after_slicing);
    this.startSliceButton     = rootView.findViewById(R.id.button_start_slice);
    this.cancelSliceButton    = rootView.findViewById(R.id.button_cancel_slice);
    return rootView;
  }

  @Override
  public void onDestroyView() {
    // A null token removes all pending callbacks and messages, so nothing posted here runs after
    // the views are gone.
    this.handler.removeCallbacksAndMessages(null);
    super.onDestroyView();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    this.startSliceButton.setOnClickListener(this);
    this.cancelSliceButton.setOnClickListener(this);
    this.editProfileButton.setOnClickListener(this);
    this.slicerSpinner.setOnItemSelectedListener(this);
    TextSpinnerAdapter afterSlicingAdapter = new TextSpinnerAdapter(getHomeActivity(), afterSlicingOptions);
    this.afterSlicingSpinner.setAdapter(afterSlicingAdapter);
    this.afterSlicingSpinner.setSelection(0);
    // Seeds printerState from the cached current connection; if it is already one of the stopping
    // states, setPrinterState calls cancelSlicing at once (when isAvailable).
    setPrinterState(Printoid.getCache().getConnection().getCurrent().getState());

    ThemeManager.applyTheme(getHomeActivity(), this.rootView, AppConfig.getThemeIndex());
  }

  @Override
  public void onResume() {
    super.onResume();
    // fileDetails is set only by sliceFile, so the spinners are rebuilt on every resume after a
    // first slice request, picking up profile changes written to the cache by onProfileChanged.
    if(this.fileDetails != null) {
      sliceFile(this.fileDetails);
    }
  }

  @Override
  public void onClick(View v) {
    this.vibration.normal();
    if(v.equals(this.startSliceButton)) {
      // When the lock mode forbids critical commands, the click does nothing beyond the vibration.
      if(ScreenLockMode.canSendCriticalCommands(getActivity())) {
        int afterSlicingIndex = this.afterSlicingSpinner.getSelectedItemPosition();
        AfterSlicing afterSlicing = AfterSlicing.values()[afterSlicingIndex];
        if(afterSlicing != AfterSlicing.DO_NOTHING) {
          // States not listed here let slicing go ahead; for example "Operational" with a print
          // action proceeds to the request.
          switch(printerState) {
            case "Disconnected":
            case "Closed":
              showMessage(R.string.slicer_error_after_slicing_title, R.string.slicer_error_after_slicing_offline_msg, false);
              return;
            case "Printing":
            case "Paused":
              showMessage(R.string.slicer_error_after_slicing_title, R.string.slicer_error_after_slicing_printing_msg, false);
              return;
          }
        }
        int slicerIndex = this.slicerSpinner.getSelectedItemPosition();
        // getSelectedItemPosition gives -1 when a spinner has no selection; checks run slicer,
        // profile, then printer, and only the first failure shows its message.
        if(slicerIndex >= 0) {
          Slicer slicer = Printoid.getCache().getSlicing().getSlicers().get(slicerIndex);
          int profileIndex = this.profileSpinner.getSelectedItemPosition();
          if(profileIndex >= 0) {
            SlicerProfile profile = slicer.getProfiles().get(profileIndex);
            int printerIndex = this.printerSpinner.getSelectedItemPosition();
            // The cached printer list can be null, so both the index and the list are checked
            // before get.
            if(printerIndex >= 0 && Printoid.getCache().getPrinterProfiles().getProfiles() != null) {
              Profile printer = Printoid.getCache().getPrinterProfiles().getProfiles().get(printerIndex);
              String outputFile = this.outputFilenameField.getText().toString();
              // The hint is set in sliceFile from the file name, so an empty field falls back to
              // that name.
              if(TextUtils.isEmpty(outputFile)) {
                outputFile = this.outputFilenameField.getHint().toString();
              }
              // Example: hint "bracket v2.gcode" becomes "bracketv2.gcode"; typed "Test Run"
              // becomes "testrun" and then "testrun.gcode" below, while "part.gco" keeps its
              // extension.
              outputFile = outputFile.toLowerCase(AppConfig.getLocale()).replace(" ", "");
              if(!outputFile.endsWith(".gcode") && !outputFile.endsWith(".gco")) {
                outputFile = outputFile.concat(".gcode");
              }
              // The same path is given to the callback so it can refer to the file being sliced.
              String resource = this.fileDetails.getFormattedPath();

              FileService.sliceFileAsync(resource,
                  this.fileDetails.getOrigin(),
                  slicer.getKey(),
                  outputFile,
                  printer.getId(),
                  profile.getKey(),
                  afterSlicing,
                  new SliceFileCallback(this, resource));
            } else {
              showMessage(R.string.slicer_error_no_printer_title, R.string.slicer_error_no_printer_msg, false);
            }
          } else {
            showMessage(R.string.slicer_error_no_profile_title, R.string.slicer_error_no_profile_msg, false);
          }
        } else {
          showMessage(R.string.slicer_error_no_slicer_title, R.string.slicer_error_no_slicer_msg, false);
        }
      }
    } else if(v.equals(this.cancelSliceButton)) {
      cancelSlicing();
    } else if(v.equals(this.editProfileButton)) {
      int slicerIndex = this.slicerSpinner.getSelectedItemPosition();
      if(slicerIndex >= 0) {
        Slicer slicer = Printoid.getCache().getSlicing().getSlicers().get(slicerIndex);
        // The tag is "edit" when the chosen slicer has profiles and "add" when it has none, as set
        // by populateProfileSpinner and loadProfilesForSlicer.
        String editTag = (String) this.editProfileButton.getTag();
        if(TextUtils.equals("edit", editTag)) {
          // The dialog is kept in progressDialog while the selected profile's details are fetched.
          this.progressDialog = ProgressDialog.show(getHomeActivity(),
              getString(R.string.slicer_profile_loading_title),
              getString(R.string.slicer_profile_loading_msg));
          this.progressDialog.show();
          int profileIndex = this.profileSpinner.getSelectedItemPosition();
          SlicerProfile profile = slicer.getProfiles().get(profileIndex);
          // The callback receives this fragment, the slicer and the chosen profile along with the
          // fetched details.
          SlicerService.getSlicerProfileAsync(profile.getResource(), new SlicerProfileCallback(this, 3, slicer, profile));
        } else if(TextUtils.equals("add", editTag)) {
          // Add mode opens the editor on a fresh, empty details object for the selected slicer.
          final SlicerProfileDetails profile = new SlicerProfileDetails();
          getHomeActivity().runOnUiThread(new OpenProfileEditorRunnable(this, slicer, profile));
        }
      }
    }
  }

  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    if(parent.equals(this.slicerSpinner)) {
      // The position indexes the cached slicer list, whose order matches the display names given
      // to the adapter in populateSlicerSpinner.
      String slicerKey = Printoid.getCache().getSlicing().getSlicers().get(position).getKey();
      loadProfilesForSlicer(slicerKey);
    }
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent) {
    // Nothing here.
  }

  @Override
  public boolean isFullScreen() {
    return this.fullScreen;
  }

  @Override
  public void setFullScreen(boolean fullScreen) {
    this.fullScreen = fullScreen;
  }

  @Override
  public void setPrinterState(String printerState) {
    this.printerState = printerState;
    // The state is stored before the availability check, so a later onClick still sees the newest
    // value even if this call stopped early.
    if (!isAvailable()) {
      return;
    }
    // This list differs from onClick's: "Sending file to SD" also stops slicing here, while
    // "Closed" does not.
    switch(this.printerState) {
      case "Sending file to SD":
      case "Disconnected":
      case "Printing":
      case "Paused":
        cancelSlicing();
        break;
    }
  }

  public void setSlicingProgress(@NonNull String filename, boolean running, @IntRange(from = 0, to = 100) int progress) {
    if (!isAvailable()) {
      return;
    }
    // Reports that arrive while the progress dialog is absent or hidden are ignored.
    if(this.determinateProgressDialog != null && this.determinateProgressDialog.isShowing()) {
      if(running) {
        // The message is rebuilt with the file name on every progress report.
        String formatted = String.format(AppConfig.getLocale(), getString(R.string.slicer_slicing_in_progress_msg), filename);
        this.determinateProgressDialog.setMessage(formatted);
        this.determinateProgressDialog.setProgress(progress);
      } else {
        // A report with running false closes the dialog and stops the slicer, without a done
        // message.
        this.determinateProgressDialog.dismiss();
        cancelSlicing();
      }
    }
  }

  public void setSlicingError(boolean cancelled) {
    if (!isAvailable()) {
      return;
    }
    if(this.determinateProgressDialog != null && this.determinateProgressDialog.isShowing()) {
      this.determinateProgressDialog.dismiss();
      // cancelled chooses the aborted title and message; otherwise the error pair is used.
      String title   = getString(cancelled ? R.string.slicer_slicing_aborted_title : R.string.slicer_slicing_error_title);
      String message = getString(cancelled ? R.string.slicer_slicing_aborted_msg   : R.string.slicer_slicing_error_msg);
      getHomeActivity().runOnUiThread(new CommandDialogRunnable(this, title, message, true));
    }
  }

  public void setSlicingDone(@NonNull String filename, float duration) {
    if (!isAvailable()) {
      return;
    }
    if(this.determinateProgressDialog != null && this.determinateProgressDialog.isShowing()) {
      this.determinateProgressDialog.dismiss();
      String title   = getString(R.string.slicer_slicing_done_title);
      // The cast drops the fraction before formatting; for example 12.9 becomes 12.
      String message = getString(R.string.slicer_slicing_done_msg, TimeTool.toEasyRead((long)duration, false), filename );
      getHomeActivity().runOnUiThread(new CommandDialogRunnable(this, title, message, true));
    }
  }

  public void sliceFile(@NonNull FileDetails fileDetails) {
    if (!isAvailable()) {
      return;
    }
    // Stored before the spinners are filled so that onClick and onResume can use it.
    this.fileDetails = fileDetails;

    // Populate the spinners with APIs data.
    populateSlicerSpinner();
    // A null key selects the first cached slicer, matching the position 0 that
    // populateSlicerSpinner just selected.
    loadProfilesForSlicer(null);
    loadPrinterProfiles();

    this.titleView.setText(getString(R.string.slicer_file_to_slice, fileDetails.getName()));
    // Example: "Bracket.STL" gives the hint "bracket.gcode"; a name without ".stl" keeps its own
    // extension, and onClick then appends ".gcode".
    this.outputFilenameField.setHint(fileDetails.getName().toLowerCase(AppConfig.getLocale()).replace(".stl", ".gcode"));
  }

  // == Tools ======================================================================================

  public final void loadPrinterProfiles() {
    // All three conditions are needed; otherwise the error is shown and slicing is stopped.
    if( Printoid.getCache().getPrinterProfiles().getProfiles() != null
        && Printoid.getCache().getPrinterProfiles().getPrinterProfilesDisplayNames() != null
        && Printoid.getCache().getPrinterProfiles().getProfiles().size() > 0) {

      TextSpinnerAdapter adapter = new TextSpinnerAdapter(getHomeActivity(), Printoid.getCache().getPrinterProfiles().getPrinterProfilesDisplayNames());
      this.printerSpinner.setAdapter(adapter);
      this.printerSpinner.setSelection(0);
    } else {
      showMessage(R.string.slicer_error_no_printer_title, R.string.slicer_error_no_printer_msg, false);
      cancelSlicing();
    }
  }

  /**
   * Told by the profile editor once the server took a profile: the chosen slicer's cached profiles
   * follow the change, so the profile spinner shows it when this screen comes back (onResume).
   */
  public final void onProfileChanged(@Nullable SlicerProfile profile, @NonNull FragmentSlicerEditProfile.Mode mode) {
    // The selected slicer is taken by spinner position; copying into a LinkedHashMap keeps the
    // profiles' order, so put replaces an existing key in place or appends a new profile at the
    // end.
    Slicer slicer = Printoid.getCache().getSlicing().getSlicers().get(this.slicerSpinner.getSelectedItemPosition());
    Map<String, SlicerProfile> profiles = new LinkedHashMap<>();
    if(slicer.getProfilesMap() != null) {
      profiles.putAll(slicer.getProfilesMap());
    }
    if(mode == FragmentSlicerEditProfile.Mode.DELETION) {
      profiles.remove(profile.getKey());
    } else {
      profiles.put(profile.getKey(), profile);
    }
    // The rebuilt map replaces the slicer's map in the cache, and the next onResume reads the
    // profile names from it.
    slicer.setProfilesMap(profiles);
  }

  public final void loadProfilesForSlicer(@Nullable String slicerKey) {
    // With no key the first cached slicer is used; if it has no profiles, this branch leaves the
    // spinner, the edit button and its tag unchanged.
    if(TextUtils.isEmpty(slicerKey)) {
      if(!Printoid.getCache().getSlicing().getSlicers().isEmpty()){
        slicerKey = Printoid.getCache().getSlicing().getSlicers().get(0).getKey();
        String[] display  = Printoid.getCache().getSlicing().getProfilesDisplayNamesForSlicerKey(slicerKey);
        if(display.length > 0) {
          populateProfileSpinner(display);
        }
      }
    } else {
      String[] display  = Printoid.getCache().getSlicing().getProfilesDisplayNamesForSlicerKey(slicerKey);
      if(display.length > 0) {
        populateProfileSpinner(display);
      } else {
        // An empty array leaves the spinner with no entries, so onClick later finds position -1
        // and reports the missing profile.
        populateProfileSpinner(display);
        showMessage(R.string.slicer_error_no_profile_title, R.string.slicer_error_no_profile_msg, false);
        this.editProfileButton.setImageDrawable(ThemeManager.getIconSelector(getHomeActivity(), AppConfig.getThemeIndex(), R.drawable.ic_plus));
        this.editProfileButton.setTag("add");
      }
    }
  }

  public final void populateSlicerSpinner() {
    // The slicer list and the display names must both be non-empty, or the message is shown with
    // closeView true, unlike the other checks here.
    if(!Printoid.getCache().getSlicing().getSlicers().isEmpty() && Printoid.getCache().getSlicing().getSlicersDisplayNames().length > 0) {
      TextSpinnerAdapter adapter = new TextSpinnerAdapter(getHomeActivity(), Printoid.getCache().getSlicing().getSlicersDisplayNames());
      this.slicerSpinner.setAdapter(adapter);
      this.slicerSpinner.setSelection(0);
    } else {
      showMessage(R.string.slicer_error_no_slicer_title, R.string.slicer_error_no_slicer_msg, true);
    }
  }

  public final void populateProfileSpinner(@NonNull String[] display) {
    TextSpinnerAdapter adapter = new TextSpinnerAdapter(getHomeActivity(), display);
    this.profileSpinner.setAdapter(adapter);
    this.profileSpinner.setSelection(0);
    // The icon and the tag are chosen together from the number of entries, so the edit button's
    // action always matches its picture.
    this.editProfileButton.setImageDrawable(ThemeManager.getIconSelector(getHomeActivity(), AppConfig.getThemeIndex(), display.length > 0 ? R.drawable.ic_edit : R.drawable.ic_plus));
    this.editProfileButton.setTag(display.length > 0 ? "edit" : "add");
  }

  public final void cancelSlicing() {
    // The call stops early unless isAvailable is true.
    if (!isAvailable()) {
      return;
    }
    getHomeActivity().getActions().stopSlicer(true);
  }

  public final void showMessage(@StringRes int title, @StringRes int message, boolean closeView) {
    String t = getString(title);
    String m = getString(message);
    // Dialogs go through runOnUiThread because these methods are also reached from async
    // callbacks.
    getHomeActivity().runOnUiThread(new CommandDialogRunnable(this, t, m, closeView));
  }
}
