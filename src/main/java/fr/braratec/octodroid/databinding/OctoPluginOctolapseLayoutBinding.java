/*
 * Holds typed references to the views of the layout R.layout.octo_plugin_octolapse_layout, so
 * callers reach its cards, spinners, switches, image views and text views through fields instead
 * of repeated lookups. Control enters through either inflate overload, which inflates the layout
 * and passes the root to bind. bind can also be called directly on a view that is already
 * inflated. bind looks up each required child by id in a fixed order and stops at the first one
 * that is absent, throwing an exception that names that id. Once built, an instance only exposes
 * final fields and the root through getRoot, and keeps no other state.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

/**
 * Implements ViewBinding so code that only knows the interface can still fetch the root through
 * getRoot. Every field is final and is set once, in the constructor.
 */
public final class OctoPluginOctolapseLayoutBinding implements ViewBinding {

  /**
   * Root of the inflated layout and the value getRoot returns. When built by bind it is the very
   * object also stored in viewGroupRootPlugin, because both come from casting the same rootView.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Each child field is filled in bind from the id whose snake_case form matches its name, for
   * example cdvProfiles from R.id.cdv_profiles and spProfileCameraValue from
   * R.id.sp_profile_camera_value.
   */
  @NonNull
  public final CardView cdvProfiles;

  @NonNull
  public final CardView cdvState;

  @NonNull
  public final CardView cdvStatus;

  /**
   * A Guideline is a ConstraintLayout helper that positions other views and draws nothing, yet it
   * is still required here: bind fails if guideline_middle is absent.
   */
  @NonNull
  public final Guideline guidelineMiddle;

  @NonNull
  public final AppCompatImageView ivStatusRender;

  @NonNull
  public final AppCompatImageView ivStatusSnapshot;

  @NonNull
  public final AppCompatImageView ivStatusTimelapse;

  @NonNull
  public final LinearLayout llExtruderState;

  @NonNull
  public final LinearLayout llPositionChange;

  @NonNull
  public final LinearLayout llPositionState;

  @NonNull
  public final LinearLayout llTriggerState;

  @NonNull
  public final AppCompatSpinner spProfileCameraValue;

  @NonNull
  public final AppCompatSpinner spProfileLoggingValue;

  @NonNull
  public final AppCompatSpinner spProfilePrinterValue;

  @NonNull
  public final AppCompatSpinner spProfileRenderingValue;

  @NonNull
  public final AppCompatSpinner spProfileStabilizationValue;

  @NonNull
  public final AppCompatSpinner spProfileTriggerValue;

  @NonNull
  public final SwitchCompat swEnableOctolapse;

  @NonNull
  public final SwitchCompat swExtruderState;

  @NonNull
  public final SwitchCompat swPositionChange;

  @NonNull
  public final SwitchCompat swPositionState;

  @NonNull
  public final SwitchCompat swTriggerState;

  @NonNull
  public final DefaultTextView tvAutoShutdownType;

  @NonNull
  public final DefaultTextView tvAutoShutdownTypeValue;

  @NonNull
  public final DefaultTextView tvEnableOctolapse;

  @NonNull
  public final DefaultTextView tvExtruderState;

  @NonNull
  public final DefaultTextView tvPluginError;

  @NonNull
  public final DefaultTextView tvPositionChange;

  @NonNull
  public final DefaultTextView tvPositionState;

  @NonNull
  public final DefaultTextView tvProfileCamera;

  @NonNull
  public final DefaultTextView tvProfileDebug;

  @NonNull
  public final DefaultTextView tvProfilePrinter;

  @NonNull
  public final DefaultTextView tvProfileRendering;

  @NonNull
  public final DefaultTextView tvProfileSnapshot;

  @NonNull
  public final DefaultTextView tvProfileStabilization;

  @NonNull
  public final DefaultTextView tvSnapshotCount;

  @NonNull
  public final DefaultTextView tvSnapshotCountValue;

  @NonNull
  public final DefaultTextView tvTriggerState;

  /**
   * Typed as ScrollView, and vgPluginInfo below as FrameLayout, so the views under these ids must
   * be of those classes or their subclasses, or bind fails at the assignment.
   */
  @NonNull
  public final ScrollView vgPluginActions;

  @NonNull
  public final FrameLayout vgPluginInfo;

  @NonNull
  public final ConstraintLayout vgStatusIcons;

  /**
   * Not looked up by id: bind sets it to rootView itself, so it is the same view as rootLayout
   * rather than one of its children.
   */
  @NonNull
  public final ConstraintLayout viewGroupRootPlugin;

  public OctoPluginOctolapseLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cdvProfiles, @NonNull CardView cdvState, @NonNull CardView cdvStatus,
      @NonNull Guideline guidelineMiddle, @NonNull AppCompatImageView ivStatusRender,
      @NonNull AppCompatImageView ivStatusSnapshot, @NonNull AppCompatImageView ivStatusTimelapse,
      @NonNull LinearLayout llExtruderState, @NonNull LinearLayout llPositionChange,
      @NonNull LinearLayout llPositionState, @NonNull LinearLayout llTriggerState,
      @NonNull AppCompatSpinner spProfileCameraValue, @NonNull AppCompatSpinner spProfileLoggingValue,
      @NonNull AppCompatSpinner spProfilePrinterValue,
      @NonNull AppCompatSpinner spProfileRenderingValue,
      @NonNull AppCompatSpinner spProfileStabilizationValue,
      @NonNull AppCompatSpinner spProfileTriggerValue, @NonNull SwitchCompat swEnableOctolapse,
      @NonNull SwitchCompat swExtruderState, @NonNull SwitchCompat swPositionChange,
      @NonNull SwitchCompat swPositionState, @NonNull SwitchCompat swTriggerState,
      @NonNull DefaultTextView tvAutoShutdownType, @NonNull DefaultTextView tvAutoShutdownTypeValue,
      @NonNull DefaultTextView tvEnableOctolapse, @NonNull DefaultTextView tvExtruderState,
      @NonNull DefaultTextView tvPluginError, @NonNull DefaultTextView tvPositionChange,
      @NonNull DefaultTextView tvPositionState, @NonNull DefaultTextView tvProfileCamera,
      @NonNull DefaultTextView tvProfileDebug, @NonNull DefaultTextView tvProfilePrinter,
      @NonNull DefaultTextView tvProfileRendering, @NonNull DefaultTextView tvProfileSnapshot,
      @NonNull DefaultTextView tvProfileStabilization, @NonNull DefaultTextView tvSnapshotCount,
      @NonNull DefaultTextView tvSnapshotCountValue, @NonNull DefaultTextView tvTriggerState,
      @NonNull ScrollView vgPluginActions, @NonNull FrameLayout vgPluginInfo,
      @NonNull ConstraintLayout vgStatusIcons, @NonNull ConstraintLayout viewGroupRootPlugin) {
    this.rootLayout = rootView;
    this.cdvProfiles = cdvProfiles;
    this.cdvState = cdvState;
    this.cdvStatus = cdvStatus;
    this.guidelineMiddle = guidelineMiddle;
    this.ivStatusRender = ivStatusRender;
    this.ivStatusSnapshot = ivStatusSnapshot;
    this.ivStatusTimelapse = ivStatusTimelapse;
    this.llExtruderState = llExtruderState;
    this.llPositionChange = llPositionChange;
    this.llPositionState = llPositionState;
    this.llTriggerState = llTriggerState;
    this.spProfileCameraValue = spProfileCameraValue;
    this.spProfileLoggingValue = spProfileLoggingValue;
    this.spProfilePrinterValue = spProfilePrinterValue;
    this.spProfileRenderingValue = spProfileRenderingValue;
    this.spProfileStabilizationValue = spProfileStabilizationValue;
    this.spProfileTriggerValue = spProfileTriggerValue;
    this.swEnableOctolapse = swEnableOctolapse;
    this.swExtruderState = swExtruderState;
    this.swPositionChange = swPositionChange;
    this.swPositionState = swPositionState;
    this.swTriggerState = swTriggerState;
    this.tvAutoShutdownType = tvAutoShutdownType;
    this.tvAutoShutdownTypeValue = tvAutoShutdownTypeValue;
    this.tvEnableOctolapse = tvEnableOctolapse;
    this.tvExtruderState = tvExtruderState;
    this.tvPluginError = tvPluginError;
    this.tvPositionChange = tvPositionChange;
    this.tvPositionState = tvPositionState;
    this.tvProfileCamera = tvProfileCamera;
    this.tvProfileDebug = tvProfileDebug;
    this.tvProfilePrinter = tvProfilePrinter;
    this.tvProfileRendering = tvProfileRendering;
    this.tvProfileSnapshot = tvProfileSnapshot;
    this.tvProfileStabilization = tvProfileStabilization;
    this.tvSnapshotCount = tvSnapshotCount;
    this.tvSnapshotCountValue = tvSnapshotCountValue;
    this.tvTriggerState = tvTriggerState;
    this.vgPluginActions = vgPluginActions;
    this.vgPluginInfo = vgPluginInfo;
    this.vgStatusIcons = vgStatusIcons;
    this.viewGroupRootPlugin = viewGroupRootPlugin;
  }

  /**
   * Returns the stored root directly, using the narrower ConstraintLayout return type that
   * covariant overriding allows in place of the interface's View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container
   * and stays unattached until the caller adds it somewhere.
   */
  @NonNull
  public static OctoPluginOctolapseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout params that suit it, while the hard-coded false
   * keeps inflate returning the inflated root rather than the parent. Attaching is then done by
   * hand when asked. When attachToParent is true, parent must be non-null, since addView is called
   * on it directly.
   */
  @NonNull
  public static OctoPluginOctolapseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.octo_plugin_octolapse_layout, parent, false);
    if (attachToParent) {
      // addView appends the root as the parent's last child and keeps the layout params created
      // during inflation.
      parent.addView(root);
    }
    // bind runs after attaching, so if a required view is missing, the exception is thrown only
    // after the root has already been added to parent.
    return bind(root);
  }

  /**
   * Looks up every required child of rootView, then casts rootView itself to ConstraintLayout for
   * both root fields. A missing child ends in a NullPointerException that names its id. A root
   * that is not a ConstraintLayout but has all the children fails at the cast with
   * ClassCastException instead.
   */
  @NonNull
  public static OctoPluginOctolapseLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Labeled block: each failed lookup leaves it with break, landing just past the block while id
    // still holds the id that was being searched. The success path returns from inside the block,
    // so control falls out of it only on a miss. The label shares its name with a local String
    // declared later, which Java allows because labels live in their own namespace.
    missingId: {
      id = R.id.cdv_profiles;
      // findChildViewById searches the children of rootView and returns null when none has this
      // id. The null check turns that into a jump out of the block.
      CardView cdvProfiles = ViewBindings.findChildViewById(rootView, id);
      if (cdvProfiles == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so when several views are absent only the first in order
      // is reported. For example, if both cdv_state and tv_plugin_error are missing, the message
      // names cdv_state.
      id = R.id.cdv_state;
      CardView cdvState = ViewBindings.findChildViewById(rootView, id);
      if (cdvState == null) {
        break missingId;
      }

      id = R.id.cdv_status;
      CardView cdvStatus = ViewBindings.findChildViewById(rootView, id);
      if (cdvStatus == null) {
        break missingId;
      }

      id = R.id.guideline_middle;
      Guideline guidelineMiddle = ViewBindings.findChildViewById(rootView, id);
      if (guidelineMiddle == null) {
        break missingId;
      }

      id = R.id.iv_status_render;
      AppCompatImageView ivStatusRender = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusRender == null) {
        break missingId;
      }

      id = R.id.iv_status_snapshot;
      AppCompatImageView ivStatusSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusSnapshot == null) {
        break missingId;
      }

      id = R.id.iv_status_timelapse;
      AppCompatImageView ivStatusTimelapse = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusTimelapse == null) {
        break missingId;
      }

      id = R.id.ll_extruder_state;
      LinearLayout llExtruderState = ViewBindings.findChildViewById(rootView, id);
      if (llExtruderState == null) {
        break missingId;
      }

      id = R.id.ll_position_change;
      LinearLayout llPositionChange = ViewBindings.findChildViewById(rootView, id);
      if (llPositionChange == null) {
        break missingId;
      }

      id = R.id.ll_position_state;
      LinearLayout llPositionState = ViewBindings.findChildViewById(rootView, id);
      if (llPositionState == null) {
        break missingId;
      }

      id = R.id.ll_trigger_state;
      LinearLayout llTriggerState = ViewBindings.findChildViewById(rootView, id);
      if (llTriggerState == null) {
        break missingId;
      }

      id = R.id.sp_profile_camera_value;
      AppCompatSpinner spProfileCameraValue = ViewBindings.findChildViewById(rootView, id);
      if (spProfileCameraValue == null) {
        break missingId;
      }

      id = R.id.sp_profile_logging_value;
      AppCompatSpinner spProfileLoggingValue = ViewBindings.findChildViewById(rootView, id);
      if (spProfileLoggingValue == null) {
        break missingId;
      }

      id = R.id.sp_profile_printer_value;
      AppCompatSpinner spProfilePrinterValue = ViewBindings.findChildViewById(rootView, id);
      if (spProfilePrinterValue == null) {
        break missingId;
      }

      id = R.id.sp_profile_rendering_value;
      AppCompatSpinner spProfileRenderingValue = ViewBindings.findChildViewById(rootView, id);
      if (spProfileRenderingValue == null) {
        break missingId;
      }

      id = R.id.sp_profile_stabilization_value;
      AppCompatSpinner spProfileStabilizationValue = ViewBindings.findChildViewById(rootView, id);
      if (spProfileStabilizationValue == null) {
        break missingId;
      }

      id = R.id.sp_profile_trigger_value;
      AppCompatSpinner spProfileTriggerValue = ViewBindings.findChildViewById(rootView, id);
      if (spProfileTriggerValue == null) {
        break missingId;
      }

      // The switches are found the same way. A view with this id but of another class would not
      // yield null; it fails at the assignment instead, as described for the ScrollView below.
      id = R.id.sw_enable_octolapse;
      SwitchCompat swEnableOctolapse = ViewBindings.findChildViewById(rootView, id);
      if (swEnableOctolapse == null) {
        break missingId;
      }

      id = R.id.sw_extruder_state;
      SwitchCompat swExtruderState = ViewBindings.findChildViewById(rootView, id);
      if (swExtruderState == null) {
        break missingId;
      }

      id = R.id.sw_position_change;
      SwitchCompat swPositionChange = ViewBindings.findChildViewById(rootView, id);
      if (swPositionChange == null) {
        break missingId;
      }

      id = R.id.sw_position_state;
      SwitchCompat swPositionState = ViewBindings.findChildViewById(rootView, id);
      if (swPositionState == null) {
        break missingId;
      }

      id = R.id.sw_trigger_state;
      SwitchCompat swTriggerState = ViewBindings.findChildViewById(rootView, id);
      if (swTriggerState == null) {
        break missingId;
      }

      id = R.id.tv_auto_shutdown_type;
      DefaultTextView tvAutoShutdownType = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoShutdownType == null) {
        break missingId;
      }

      id = R.id.tv_auto_shutdown_type_value;
      DefaultTextView tvAutoShutdownTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoShutdownTypeValue == null) {
        break missingId;
      }

      id = R.id.tv_enable_octolapse;
      DefaultTextView tvEnableOctolapse = ViewBindings.findChildViewById(rootView, id);
      if (tvEnableOctolapse == null) {
        break missingId;
      }

      id = R.id.tv_extruder_state;
      DefaultTextView tvExtruderState = ViewBindings.findChildViewById(rootView, id);
      if (tvExtruderState == null) {
        break missingId;
      }

      id = R.id.tv_plugin_error;
      DefaultTextView tvPluginError = ViewBindings.findChildViewById(rootView, id);
      if (tvPluginError == null) {
        break missingId;
      }

      id = R.id.tv_position_change;
      DefaultTextView tvPositionChange = ViewBindings.findChildViewById(rootView, id);
      if (tvPositionChange == null) {
        break missingId;
      }

      id = R.id.tv_position_state;
      DefaultTextView tvPositionState = ViewBindings.findChildViewById(rootView, id);
      if (tvPositionState == null) {
        break missingId;
      }

      id = R.id.tv_profile_camera;
      DefaultTextView tvProfileCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileCamera == null) {
        break missingId;
      }

      id = R.id.tv_profile_debug;
      DefaultTextView tvProfileDebug = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileDebug == null) {
        break missingId;
      }

      id = R.id.tv_profile_printer;
      DefaultTextView tvProfilePrinter = ViewBindings.findChildViewById(rootView, id);
      if (tvProfilePrinter == null) {
        break missingId;
      }

      id = R.id.tv_profile_rendering;
      DefaultTextView tvProfileRendering = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileRendering == null) {
        break missingId;
      }

      id = R.id.tv_profile_snapshot;
      DefaultTextView tvProfileSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileSnapshot == null) {
        break missingId;
      }

      id = R.id.tv_profile_stabilization;
      DefaultTextView tvProfileStabilization = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileStabilization == null) {
        break missingId;
      }

      id = R.id.tv_snapshot_count;
      DefaultTextView tvSnapshotCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSnapshotCount == null) {
        break missingId;
      }

      id = R.id.tv_snapshot_count_value;
      DefaultTextView tvSnapshotCountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSnapshotCountValue == null) {
        break missingId;
      }

      id = R.id.tv_trigger_state;
      DefaultTextView tvTriggerState = ViewBindings.findChildViewById(rootView, id);
      if (tvTriggerState == null) {
        break missingId;
      }

      // findChildViewById returns the found view through an unchecked generic, so the real type
      // check happens at this assignment. A view of a different class under vg_plugin_actions
      // therefore throws ClassCastException here rather than taking the missing-view path.
      id = R.id.vg_plugin_actions;
      ScrollView vgPluginActions = ViewBindings.findChildViewById(rootView, id);
      if (vgPluginActions == null) {
        break missingId;
      }

      id = R.id.vg_plugin_info;
      FrameLayout vgPluginInfo = ViewBindings.findChildViewById(rootView, id);
      if (vgPluginInfo == null) {
        break missingId;
      }

      id = R.id.vg_status_icons;
      ConstraintLayout vgStatusIcons = ViewBindings.findChildViewById(rootView, id);
      if (vgStatusIcons == null) {
        break missingId;
      }

      // The root is used as it is, not searched for, so no lookup can fail for this field and id
      // is not updated. The cast still requires rootView to be a ConstraintLayout.
      ConstraintLayout viewGroupRootPlugin = (ConstraintLayout) rootView;

      // rootView is cast a second time for rootLayout, so rootLayout and viewGroupRootPlugin refer
      // to the same object. Arguments are listed in the constructor's parameter order.
      return new OctoPluginOctolapseLayoutBinding((ConstraintLayout) rootView, cdvProfiles, cdvState,
          cdvStatus, guidelineMiddle, ivStatusRender, ivStatusSnapshot, ivStatusTimelapse,
          llExtruderState, llPositionChange, llPositionState, llTriggerState,
          spProfileCameraValue, spProfileLoggingValue, spProfilePrinterValue,
          spProfileRenderingValue, spProfileStabilizationValue, spProfileTriggerValue,
          swEnableOctolapse, swExtruderState, swPositionChange, swPositionState, swTriggerState,
          tvAutoShutdownType, tvAutoShutdownTypeValue, tvEnableOctolapse, tvExtruderState,
          tvPluginError, tvPositionChange, tvPositionState, tvProfileCamera, tvProfileDebug,
          tvProfilePrinter, tvProfileRendering, tvProfileSnapshot, tvProfileStabilization,
          tvSnapshotCount, tvSnapshotCountValue, tvTriggerState, vgPluginActions, vgPluginInfo,
          vgStatusIcons, viewGroupRootPlugin);
    }
    // Reached only through a break. getResourceName turns the numeric id into a package:type/entry
    // name ending in id/cdv_state, for example, so the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException. concat joins the fixed prefix with the
    // resolved resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
