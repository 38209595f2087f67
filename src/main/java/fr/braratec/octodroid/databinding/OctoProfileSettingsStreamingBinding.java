/*
 * Gives typed references to every view of the octo_profile_settings_streaming layout. A binding is
 * obtained through inflate, which inflates the layout and hands its root to bind, or by calling
 * bind on a root that has already been inflated. bind looks up each view by id, stops at the first
 * one it cannot find, and throws with that id's resource name. Otherwise it passes all the views
 * to the constructor, which stores them in final fields that are set once and never reassigned.
 * The root must be a LinearLayout, and that same object is exposed both as rootView and as
 * llStreamingSettingsContainer.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.action.DefaultButton;
import fr.braratec.octodroid.ui.view.edit.DefaultEditText;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

/**
 * Holds one final reference per view that bind found, so callers reach views through these fields
 * instead of calling findViewById again; the references stay tied to the view tree that was passed
 * to bind.
 */
public final class OctoProfileSettingsStreamingBinding implements ViewBinding {
  /**
   * The layout's outermost view, returned by getRoot; it is the same object as
   * llStreamingSettingsContainer, so a change made through either field acts on one view.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Set from R.id.btn_setting_camera_1_parameters; it and the camera 2 button below are both
   * required, so a layout without either one makes bind throw before any binding exists.
   */
  @NonNull
  public final DefaultButton btnSettingCamera1Parameters;

  @NonNull
  public final DefaultButton btnSettingCamera2Parameters;

  /**
   * Each switch field is found by the id spelled like its name in snake case, and the fields
   * ending in 2 use the ids ending in _2; bind never yields a binding in which any of them is
   * null.
   */
  @NonNull
  public final SwitchCompat cbSettingEnableFlipHorizontal;

  @NonNull
  public final SwitchCompat cbSettingEnableFlipHorizontal2;

  @NonNull
  public final SwitchCompat cbSettingEnableFlipVertical;

  @NonNull
  public final SwitchCompat cbSettingEnableFlipVertical2;

  @NonNull
  public final SwitchCompat cbSettingEnableFps;

  /**
   * The edit-text fields come from et_setting_webcam_snapshot, et_setting_webcam_streaming and
   * their _2 twins; only the lookup is done here, and no text is read or written.
   */
  @NonNull
  public final DefaultEditText etSettingWebcamSnapshot;

  @NonNull
  public final DefaultEditText etSettingWebcamSnapshot2;

  @NonNull
  public final DefaultEditText etSettingWebcamStreaming;

  @NonNull
  public final DefaultEditText etSettingWebcamStreaming2;

  /**
   * Image views are typed as AppCompatImageView; bind assigns findChildViewById's result to that
   * type, so a view with the right id but a different class throws ClassCastException instead of
   * being reported as missing.
   */
  @NonNull
  public final AppCompatImageView ivFirstStreaming;

  @NonNull
  public final AppCompatImageView ivSecondStreaming;

  @NonNull
  public final AppCompatImageView ivTitleCamera;

  /**
   * The LinearLayout container fields are all found by id except llStreamingSettingsContainer,
   * which is the root itself.
   */
  @NonNull
  public final LinearLayout llFlipHorizontalContainer;

  @NonNull
  public final LinearLayout llFlipHorizontalContainer2;

  @NonNull
  public final LinearLayout llFlipVerticalContainer;

  @NonNull
  public final LinearLayout llFlipVerticalContainer2;

  @NonNull
  public final LinearLayout llSecondCameraSettingsContainer;

  @NonNull
  public final LinearLayout llShowFpsContainer;

  @NonNull
  public final LinearLayout llSnapshotUrlSuffixContainer;

  @NonNull
  public final LinearLayout llSnapshotUrlSuffixContainer2;

  @NonNull
  public final LinearLayout llStreamingMethodContainer;

  @NonNull
  public final LinearLayout llStreamingRotationContainer;

  @NonNull
  public final LinearLayout llStreamingRotationContainer2;

  /**
   * Not looked up by id: bind casts the root to LinearLayout and stores it here, so this field and
   * rootView always hold the same instance.
   */
  @NonNull
  public final LinearLayout llStreamingSettingsContainer;

  @NonNull
  public final LinearLayout llStreamingSnapshotFpsContainer;

  @NonNull
  public final LinearLayout llStreamingUrlSuffixContainer;

  @NonNull
  public final LinearLayout llStreamingUrlSuffixContainer2;

  /**
   * The RelativeLayout fields come from rl_camera_title, rl_first_streaming and
   * rl_second_streaming and are checked for null like every other looked-up view.
   */
  @NonNull
  public final RelativeLayout rlCameraTitle;

  @NonNull
  public final RelativeLayout rlFirstStreaming;

  @NonNull
  public final RelativeLayout rlSecondStreaming;

  /**
   * The spinners are bound but not configured here; their adapters and listeners must be set by
   * whoever holds the binding.
   */
  @NonNull
  public final Spinner spinnerSettingStreamingMethod;

  @NonNull
  public final Spinner spinnerSettingStreamingRotation;

  @NonNull
  public final Spinner spinnerSettingStreamingRotation2;

  @NonNull
  public final Spinner spinnerSettingStreamingSecurity;

  @NonNull
  public final Spinner spinnerSettingStreamingSecurity2;

  @NonNull
  public final Spinner spinnerSettingStreamingSnapshotFps;

  /**
   * The text view fields use DefaultTextView, so the layout must declare that class under these
   * ids for the cast in bind to succeed.
   */
  @NonNull
  public final DefaultTextView tvFirstStreaming;

  @NonNull
  public final DefaultTextView tvSecondStreaming;

  @NonNull
  public final DefaultTextView tvTitleCamera;

  /**
   * The last two looked-up views; view_config_camera_2_container is the final id bind checks
   * before it builds the binding.
   */
  @NonNull
  public final CardView viewConfigCamera1Container;

  @NonNull
  public final CardView viewConfigCamera2Container;

  public OctoProfileSettingsStreamingBinding(@NonNull LinearLayout rootView,
      @NonNull DefaultButton btnSettingCamera1Parameters,
      @NonNull DefaultButton btnSettingCamera2Parameters,
      @NonNull SwitchCompat cbSettingEnableFlipHorizontal,
      @NonNull SwitchCompat cbSettingEnableFlipHorizontal2,
      @NonNull SwitchCompat cbSettingEnableFlipVertical,
      @NonNull SwitchCompat cbSettingEnableFlipVertical2,
      @NonNull SwitchCompat cbSettingEnableFps, @NonNull DefaultEditText etSettingWebcamSnapshot,
      @NonNull DefaultEditText etSettingWebcamSnapshot2,
      @NonNull DefaultEditText etSettingWebcamStreaming,
      @NonNull DefaultEditText etSettingWebcamStreaming2,
      @NonNull AppCompatImageView ivFirstStreaming, @NonNull AppCompatImageView ivSecondStreaming,
      @NonNull AppCompatImageView ivTitleCamera,
      @NonNull LinearLayout llFlipHorizontalContainer,
      @NonNull LinearLayout llFlipHorizontalContainer2,
      @NonNull LinearLayout llFlipVerticalContainer,
      @NonNull LinearLayout llFlipVerticalContainer2,
      @NonNull LinearLayout llSecondCameraSettingsContainer,
      @NonNull LinearLayout llShowFpsContainer,
      @NonNull LinearLayout llSnapshotUrlSuffixContainer,
      @NonNull LinearLayout llSnapshotUrlSuffixContainer2,
      @NonNull LinearLayout llStreamingMethodContainer,
      @NonNull LinearLayout llStreamingRotationContainer,
      @NonNull LinearLayout llStreamingRotationContainer2,
      @NonNull LinearLayout llStreamingSettingsContainer,
      @NonNull LinearLayout llStreamingSnapshotFpsContainer,
      @NonNull LinearLayout llStreamingUrlSuffixContainer,
      @NonNull LinearLayout llStreamingUrlSuffixContainer2, @NonNull RelativeLayout rlCameraTitle,
      @NonNull RelativeLayout rlFirstStreaming, @NonNull RelativeLayout rlSecondStreaming,
      @NonNull Spinner spinnerSettingStreamingMethod,
      @NonNull Spinner spinnerSettingStreamingRotation,
      @NonNull Spinner spinnerSettingStreamingRotation2,
      @NonNull Spinner spinnerSettingStreamingSecurity,
      @NonNull Spinner spinnerSettingStreamingSecurity2,
      @NonNull Spinner spinnerSettingStreamingSnapshotFps,
      @NonNull DefaultTextView tvFirstStreaming, @NonNull DefaultTextView tvSecondStreaming,
      @NonNull DefaultTextView tvTitleCamera, @NonNull CardView viewConfigCamera1Container,
      @NonNull CardView viewConfigCamera2Container) {
    // Plain assignments with no side effects, so their order does not matter; rootView and
    // llStreamingSettingsContainer receive the same object when called from bind.
    this.rootView = rootView;
    this.btnSettingCamera1Parameters = btnSettingCamera1Parameters;
    this.btnSettingCamera2Parameters = btnSettingCamera2Parameters;
    this.cbSettingEnableFlipHorizontal = cbSettingEnableFlipHorizontal;
    this.cbSettingEnableFlipHorizontal2 = cbSettingEnableFlipHorizontal2;
    this.cbSettingEnableFlipVertical = cbSettingEnableFlipVertical;
    this.cbSettingEnableFlipVertical2 = cbSettingEnableFlipVertical2;
    this.cbSettingEnableFps = cbSettingEnableFps;
    this.etSettingWebcamSnapshot = etSettingWebcamSnapshot;
    this.etSettingWebcamSnapshot2 = etSettingWebcamSnapshot2;
    this.etSettingWebcamStreaming = etSettingWebcamStreaming;
    this.etSettingWebcamStreaming2 = etSettingWebcamStreaming2;
    this.ivFirstStreaming = ivFirstStreaming;
    this.ivSecondStreaming = ivSecondStreaming;
    this.ivTitleCamera = ivTitleCamera;
    this.llFlipHorizontalContainer = llFlipHorizontalContainer;
    this.llFlipHorizontalContainer2 = llFlipHorizontalContainer2;
    this.llFlipVerticalContainer = llFlipVerticalContainer;
    this.llFlipVerticalContainer2 = llFlipVerticalContainer2;
    this.llSecondCameraSettingsContainer = llSecondCameraSettingsContainer;
    this.llShowFpsContainer = llShowFpsContainer;
    this.llSnapshotUrlSuffixContainer = llSnapshotUrlSuffixContainer;
    this.llSnapshotUrlSuffixContainer2 = llSnapshotUrlSuffixContainer2;
    this.llStreamingMethodContainer = llStreamingMethodContainer;
    this.llStreamingRotationContainer = llStreamingRotationContainer;
    this.llStreamingRotationContainer2 = llStreamingRotationContainer2;
    this.llStreamingSettingsContainer = llStreamingSettingsContainer;
    this.llStreamingSnapshotFpsContainer = llStreamingSnapshotFpsContainer;
    this.llStreamingUrlSuffixContainer = llStreamingUrlSuffixContainer;
    this.llStreamingUrlSuffixContainer2 = llStreamingUrlSuffixContainer2;
    this.rlCameraTitle = rlCameraTitle;
    this.rlFirstStreaming = rlFirstStreaming;
    this.rlSecondStreaming = rlSecondStreaming;
    this.spinnerSettingStreamingMethod = spinnerSettingStreamingMethod;
    this.spinnerSettingStreamingRotation = spinnerSettingStreamingRotation;
    this.spinnerSettingStreamingRotation2 = spinnerSettingStreamingRotation2;
    this.spinnerSettingStreamingSecurity = spinnerSettingStreamingSecurity;
    this.spinnerSettingStreamingSecurity2 = spinnerSettingStreamingSecurity2;
    this.spinnerSettingStreamingSnapshotFps = spinnerSettingStreamingSnapshotFps;
    this.tvFirstStreaming = tvFirstStreaming;
    this.tvSecondStreaming = tvSecondStreaming;
    this.tvTitleCamera = tvTitleCamera;
    this.viewConfigCamera1Container = viewConfigCamera1Container;
    this.viewConfigCamera2Container = viewConfigCamera2Container;
  }

  /**
   * Satisfies ViewBinding with a narrowed return type, so callers get the LinearLayout without a
   * cast and can pass it to setContentView or return it from a fragment.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching; with a null parent the inflater cannot build layout
   * params for the root, so the root's layout_ attributes are not applied until it is added to a
   * container.
   */
  @NonNull
  public static OctoProfileSettingsStreamingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with attachToParent true and a null
   * parent, the addView call throws NullPointerException.
   */
  @NonNull
  public static OctoProfileSettingsStreamingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater so that parent is used only to build the root's layout
    // params; attaching is done by hand below so that the code owns that step.
    View root = inflater.inflate(R.layout.octo_profile_settings_streaming, parent, false);
    // Adding the view here instead of through the inflater keeps inflate returning a binding for
    // the layout root in both cases, rather than for the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root may already have been added to parent, so if bind throws, the
    // partly usable root remains attached.
    return bind(root);
  }

  /**
   * rootView must be the layout's root LinearLayout; another view type fails at the casts with
   * ClassCastException, and a root missing any required child fails with NullPointerException.
   */
  @NonNull
  public static OctoProfileSettingsStreamingBinding bind(@NonNull View rootView) {
    // Holds the id most recently tried, so once control leaves the block early it names exactly
    // the view that was not found.
    int id;
    // Labeled block: each break skips the return and falls through to the error path, so only the
    // first missing view is reported and the lookups after it never run.
    missingId: {
      // The lookup order follows the field order; if both camera buttons were missing, the error
      // would name btn_setting_camera_1_parameters only.
      id = R.id.btn_setting_camera_1_parameters;
      // findChildViewById searches the children of rootView rather than rootView itself, and its
      // generic result is cast to the declared type on assignment.
      DefaultButton btnSettingCamera1Parameters = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingCamera1Parameters == null) {
        break missingId;
      }

      // Example: a layout lacking this button passes the first check, then id becomes
      // R.id.btn_setting_camera_2_parameters, the lookup yields null, and the break leaves that id
      // for the message.
      id = R.id.btn_setting_camera_2_parameters;
      DefaultButton btnSettingCamera2Parameters = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingCamera2Parameters == null) {
        break missingId;
      }

      id = R.id.cb_setting_enable_flip_horizontal;
      SwitchCompat cbSettingEnableFlipHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (cbSettingEnableFlipHorizontal == null) {
        break missingId;
      }

      // The _2 ids are distinct resources, so the first and second sets of views are looked up
      // independently; a layout that has only one of the pair still fails.
      id = R.id.cb_setting_enable_flip_horizontal_2;
      SwitchCompat cbSettingEnableFlipHorizontal2 = ViewBindings.findChildViewById(rootView, id);
      if (cbSettingEnableFlipHorizontal2 == null) {
        break missingId;
      }

      id = R.id.cb_setting_enable_flip_vertical;
      SwitchCompat cbSettingEnableFlipVertical = ViewBindings.findChildViewById(rootView, id);
      if (cbSettingEnableFlipVertical == null) {
        break missingId;
      }

      id = R.id.cb_setting_enable_flip_vertical_2;
      SwitchCompat cbSettingEnableFlipVertical2 = ViewBindings.findChildViewById(rootView, id);
      if (cbSettingEnableFlipVertical2 == null) {
        break missingId;
      }

      id = R.id.cb_setting_enable_fps;
      SwitchCompat cbSettingEnableFps = ViewBindings.findChildViewById(rootView, id);
      if (cbSettingEnableFps == null) {
        break missingId;
      }

      id = R.id.et_setting_webcam_snapshot;
      DefaultEditText etSettingWebcamSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (etSettingWebcamSnapshot == null) {
        break missingId;
      }

      id = R.id.et_setting_webcam_snapshot_2;
      DefaultEditText etSettingWebcamSnapshot2 = ViewBindings.findChildViewById(rootView, id);
      if (etSettingWebcamSnapshot2 == null) {
        break missingId;
      }

      id = R.id.et_setting_webcam_streaming;
      DefaultEditText etSettingWebcamStreaming = ViewBindings.findChildViewById(rootView, id);
      if (etSettingWebcamStreaming == null) {
        break missingId;
      }

      id = R.id.et_setting_webcam_streaming_2;
      DefaultEditText etSettingWebcamStreaming2 = ViewBindings.findChildViewById(rootView, id);
      if (etSettingWebcamStreaming2 == null) {
        break missingId;
      }

      // Image view lookups behave the same as the others: null means absent, and a wrong class
      // means ClassCastException at this assignment.
      id = R.id.iv_first_streaming;
      AppCompatImageView ivFirstStreaming = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstStreaming == null) {
        break missingId;
      }

      id = R.id.iv_second_streaming;
      AppCompatImageView ivSecondStreaming = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondStreaming == null) {
        break missingId;
      }

      id = R.id.iv_title_camera;
      AppCompatImageView ivTitleCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleCamera == null) {
        break missingId;
      }

      id = R.id.ll_flip_horizontal_container;
      LinearLayout llFlipHorizontalContainer = ViewBindings.findChildViewById(rootView, id);
      if (llFlipHorizontalContainer == null) {
        break missingId;
      }

      id = R.id.ll_flip_horizontal_container_2;
      LinearLayout llFlipHorizontalContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (llFlipHorizontalContainer2 == null) {
        break missingId;
      }

      id = R.id.ll_flip_vertical_container;
      LinearLayout llFlipVerticalContainer = ViewBindings.findChildViewById(rootView, id);
      if (llFlipVerticalContainer == null) {
        break missingId;
      }

      id = R.id.ll_flip_vertical_container_2;
      LinearLayout llFlipVerticalContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (llFlipVerticalContainer2 == null) {
        break missingId;
      }

      // A required view like any other, so even a container that a caller might later hide must be
      // present in the layout.
      id = R.id.ll_second_camera_settings_container;
      LinearLayout llSecondCameraSettingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSecondCameraSettingsContainer == null) {
        break missingId;
      }

      id = R.id.ll_show_fps_container;
      LinearLayout llShowFpsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llShowFpsContainer == null) {
        break missingId;
      }

      id = R.id.ll_snapshot_url_suffix_container;
      LinearLayout llSnapshotUrlSuffixContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSnapshotUrlSuffixContainer == null) {
        break missingId;
      }

      id = R.id.ll_snapshot_url_suffix_container_2;
      LinearLayout llSnapshotUrlSuffixContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (llSnapshotUrlSuffixContainer2 == null) {
        break missingId;
      }

      id = R.id.ll_streaming_method_container;
      LinearLayout llStreamingMethodContainer = ViewBindings.findChildViewById(rootView, id);
      if (llStreamingMethodContainer == null) {
        break missingId;
      }

      id = R.id.ll_streaming_rotation_container;
      LinearLayout llStreamingRotationContainer = ViewBindings.findChildViewById(rootView, id);
      if (llStreamingRotationContainer == null) {
        break missingId;
      }

      id = R.id.ll_streaming_rotation_container_2;
      LinearLayout llStreamingRotationContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (llStreamingRotationContainer2 == null) {
        break missingId;
      }

      // Needs no null check because rootView is non-null, but the cast fails if the root is not a
      // LinearLayout; no id is checked, so the root's own id is never validated.
      LinearLayout llStreamingSettingsContainer = (LinearLayout) rootView;

      id = R.id.ll_streaming_snapshot_fps_container;
      LinearLayout llStreamingSnapshotFpsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llStreamingSnapshotFpsContainer == null) {
        break missingId;
      }

      id = R.id.ll_streaming_url_suffix_container;
      LinearLayout llStreamingUrlSuffixContainer = ViewBindings.findChildViewById(rootView, id);
      if (llStreamingUrlSuffixContainer == null) {
        break missingId;
      }

      id = R.id.ll_streaming_url_suffix_container_2;
      LinearLayout llStreamingUrlSuffixContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (llStreamingUrlSuffixContainer2 == null) {
        break missingId;
      }

      // From here the RelativeLayout, Spinner, DefaultTextView and CardView lookups follow the
      // same rule: one null ends the whole bind.
      id = R.id.rl_camera_title;
      RelativeLayout rlCameraTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlCameraTitle == null) {
        break missingId;
      }

      id = R.id.rl_first_streaming;
      RelativeLayout rlFirstStreaming = ViewBindings.findChildViewById(rootView, id);
      if (rlFirstStreaming == null) {
        break missingId;
      }

      id = R.id.rl_second_streaming;
      RelativeLayout rlSecondStreaming = ViewBindings.findChildViewById(rootView, id);
      if (rlSecondStreaming == null) {
        break missingId;
      }

      // Spinner lookups return the Spinner found in the layout; nothing here reads or sets its
      // selection.
      id = R.id.spinner_setting_streaming_method;
      Spinner spinnerSettingStreamingMethod = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSettingStreamingMethod == null) {
        break missingId;
      }

      id = R.id.spinner_setting_streaming_rotation;
      Spinner spinnerSettingStreamingRotation = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSettingStreamingRotation == null) {
        break missingId;
      }

      id = R.id.spinner_setting_streaming_rotation_2;
      Spinner spinnerSettingStreamingRotation2 = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSettingStreamingRotation2 == null) {
        break missingId;
      }

      id = R.id.spinner_setting_streaming_security;
      Spinner spinnerSettingStreamingSecurity = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSettingStreamingSecurity == null) {
        break missingId;
      }

      id = R.id.spinner_setting_streaming_security_2;
      Spinner spinnerSettingStreamingSecurity2 = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSettingStreamingSecurity2 == null) {
        break missingId;
      }

      id = R.id.spinner_setting_streaming_snapshot_fps;
      Spinner spinnerSettingStreamingSnapshotFps = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSettingStreamingSnapshotFps == null) {
        break missingId;
      }

      id = R.id.tv_first_streaming;
      DefaultTextView tvFirstStreaming = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstStreaming == null) {
        break missingId;
      }

      id = R.id.tv_second_streaming;
      DefaultTextView tvSecondStreaming = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondStreaming == null) {
        break missingId;
      }

      id = R.id.tv_title_camera;
      DefaultTextView tvTitleCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCamera == null) {
        break missingId;
      }

      // Reaching this point means every earlier id resolved to a view.
      id = R.id.view_config_camera_1_container;
      CardView viewConfigCamera1Container = ViewBindings.findChildViewById(rootView, id);
      if (viewConfigCamera1Container == null) {
        break missingId;
      }

      // The final check; only when it passes does control reach the return below.
      id = R.id.view_config_camera_2_container;
      CardView viewConfigCamera2Container = ViewBindings.findChildViewById(rootView, id);
      if (viewConfigCamera2Container == null) {
        break missingId;
      }

      // rootView is cast a second time here, and it is passed for both the root and
      // llStreamingSettingsContainer parameters, so those fields always match.
      return new OctoProfileSettingsStreamingBinding((LinearLayout) rootView,
          btnSettingCamera1Parameters, btnSettingCamera2Parameters, cbSettingEnableFlipHorizontal,
          cbSettingEnableFlipHorizontal2, cbSettingEnableFlipVertical, cbSettingEnableFlipVertical2,
          cbSettingEnableFps, etSettingWebcamSnapshot, etSettingWebcamSnapshot2,
          etSettingWebcamStreaming, etSettingWebcamStreaming2, ivFirstStreaming, ivSecondStreaming,
          ivTitleCamera, llFlipHorizontalContainer, llFlipHorizontalContainer2,
          llFlipVerticalContainer, llFlipVerticalContainer2, llSecondCameraSettingsContainer,
          llShowFpsContainer, llSnapshotUrlSuffixContainer, llSnapshotUrlSuffixContainer2,
          llStreamingMethodContainer, llStreamingRotationContainer, llStreamingRotationContainer2,
          llStreamingSettingsContainer, llStreamingSnapshotFpsContainer,
          llStreamingUrlSuffixContainer, llStreamingUrlSuffixContainer2, rlCameraTitle,
          rlFirstStreaming, rlSecondStreaming, spinnerSettingStreamingMethod,
          spinnerSettingStreamingRotation, spinnerSettingStreamingRotation2,
          spinnerSettingStreamingSecurity, spinnerSettingStreamingSecurity2,
          spinnerSettingStreamingSnapshotFps, tvFirstStreaming, tvSecondStreaming, tvTitleCamera,
          viewConfigCamera1Container, viewConfigCamera2Container);
    }
    // Reached only through a break; getResourceName turns the saved id into its full name in
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is signalled as a NullPointerException instead of a custom type, so any caller
    // that catches it must catch that class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
