/*
 * Binds the views of the octo_control_layout_fullscreen resource to typed final fields, following
 * the same inflate-then-bind path as the non-fullscreen control binding and exposing the same
 * required children. The single difference is guidelineCenterStatic, which bind looks up but does
 * not require, making it the one field callers must null-check. inflate hands its root to bind,
 * bind checks each required id in order and throws on the first absent one, and the constructor
 * only stores what bind found.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;

public final class OctoControlLayoutFullscreenBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, returned by getRoot; bind passes this same object as
   * viewGroupRootControl, so both fields refer to one view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineCenter;

  /**
   * Null when the inflated layout has no guideline_center_static, because bind stores the lookup
   * result unchecked; check it before use.
   */
  @Nullable
  public final Guideline guidelineCenterStatic;

  @NonNull
  public final HorizontalScrollView hsvControlToolsContainer;

  @NonNull
  public final AppCompatImageView ivPictoChamber;

  @NonNull
  public final AppCompatImageView ivPictoFan;

  @NonNull
  public final AppCompatImageView ivPictoFan2;

  @NonNull
  public final AppCompatImageView ivPictoHotBed;

  @NonNull
  public final LinearLayout llBedSlider;

  @NonNull
  public final ConstraintLayout llBedSliderContainer;

  @NonNull
  public final LinearLayout llChamberSlider;

  @NonNull
  public final ConstraintLayout llChamberSliderContainer;

  @NonNull
  public final LinearLayout llExtSlidersContainer;

  @NonNull
  public final ConstraintLayout llFan2SliderContainer;

  @NonNull
  public final LinearLayout llFanSlider;

  @NonNull
  public final LinearLayout llFanSlider2;

  @NonNull
  public final ConstraintLayout llFanSliderContainer;

  @NonNull
  public final FrameLayout vgControlMotorsContainer;

  @NonNull
  public final FrameLayout vgToolAdjustmentValue;

  @NonNull
  public final ConstraintLayout viewGroupRootControl;

  /**
   * Accepts null only for guidelineCenterStatic; every other argument is expected non-null because
   * bind passes them only after its checks.
   */
  public OctoControlLayoutFullscreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineCenter, @Nullable Guideline guidelineCenterStatic,
      @NonNull HorizontalScrollView hsvControlToolsContainer,
      @NonNull AppCompatImageView ivPictoChamber, @NonNull AppCompatImageView ivPictoFan,
      @NonNull AppCompatImageView ivPictoFan2, @NonNull AppCompatImageView ivPictoHotBed,
      @NonNull LinearLayout llBedSlider, @NonNull ConstraintLayout llBedSliderContainer,
      @NonNull LinearLayout llChamberSlider, @NonNull ConstraintLayout llChamberSliderContainer,
      @NonNull LinearLayout llExtSlidersContainer, @NonNull ConstraintLayout llFan2SliderContainer,
      @NonNull LinearLayout llFanSlider, @NonNull LinearLayout llFanSlider2,
      @NonNull ConstraintLayout llFanSliderContainer, @NonNull FrameLayout vgControlMotorsContainer,
      @NonNull FrameLayout vgToolAdjustmentValue, @NonNull ConstraintLayout viewGroupRootControl) {
    this.rootView = rootView;
    this.guidelineCenter = guidelineCenter;
    this.guidelineCenterStatic = guidelineCenterStatic;
    this.hsvControlToolsContainer = hsvControlToolsContainer;
    this.ivPictoChamber = ivPictoChamber;
    this.ivPictoFan = ivPictoFan;
    this.ivPictoFan2 = ivPictoFan2;
    this.ivPictoHotBed = ivPictoHotBed;
    this.llBedSlider = llBedSlider;
    this.llBedSliderContainer = llBedSliderContainer;
    this.llChamberSlider = llChamberSlider;
    this.llChamberSliderContainer = llChamberSliderContainer;
    this.llExtSlidersContainer = llExtSlidersContainer;
    this.llFan2SliderContainer = llFan2SliderContainer;
    this.llFanSlider = llFanSlider;
    this.llFanSlider2 = llFanSlider2;
    this.llFanSliderContainer = llFanSliderContainer;
    this.vgControlMotorsContainer = vgControlMotorsContainer;
    this.vgToolAdjustmentValue = vgToolAdjustmentValue;
    this.viewGroupRootControl = viewGroupRootControl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and stays detached until
   * the caller adds getRoot to a view tree.
   */
  @NonNull
  public static OctoControlLayoutFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoControlLayoutFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies layout params and the
    // returned view is the layout's own root, which bind requires.
    View root = inflater.inflate(R.layout.octo_control_layout_fullscreen, parent, false);
    // Passing true with a null parent reaches addView on null and throws NullPointerException, so
    // attaching needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a root inflated from octo_control_layout_fullscreen whose class is ConstraintLayout;
   * any other root class fails at the cast below with ClassCastException.
   */
  @NonNull
  public static OctoControlLayoutFullscreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores its id before searching, so a break leaves id at the failed view. For
    // example, with guideline_center present and hsv_control_tools_container absent, the break
    // happens at that check and id equals R.id.hsv_control_tools_container regardless of whether
    // guideline_center_static was found.
    missingId: {
      id = R.id.guideline_center;
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      // No null check follows, so a missing static guideline does not stop binding; the next step
      // overwrites id, so the error message can never name guideline_center_static.
      id = R.id.guideline_center_static;
      Guideline guidelineCenterStatic = ViewBindings.findChildViewById(rootView, id);

      id = R.id.hsv_control_tools_container;
      HorizontalScrollView hsvControlToolsContainer = ViewBindings.findChildViewById(rootView, id);
      if (hsvControlToolsContainer == null) {
        break missingId;
      }

      id = R.id.iv_picto_chamber;
      AppCompatImageView ivPictoChamber = ViewBindings.findChildViewById(rootView, id);
      if (ivPictoChamber == null) {
        break missingId;
      }

      id = R.id.iv_picto_fan;
      AppCompatImageView ivPictoFan = ViewBindings.findChildViewById(rootView, id);
      if (ivPictoFan == null) {
        break missingId;
      }

      id = R.id.iv_picto_fan2;
      AppCompatImageView ivPictoFan2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPictoFan2 == null) {
        break missingId;
      }

      id = R.id.iv_picto_hot_bed;
      AppCompatImageView ivPictoHotBed = ViewBindings.findChildViewById(rootView, id);
      if (ivPictoHotBed == null) {
        break missingId;
      }

      id = R.id.ll_bed_slider;
      LinearLayout llBedSlider = ViewBindings.findChildViewById(rootView, id);
      if (llBedSlider == null) {
        break missingId;
      }

      id = R.id.ll_bed_slider_container;
      ConstraintLayout llBedSliderContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBedSliderContainer == null) {
        break missingId;
      }

      id = R.id.ll_chamber_slider;
      LinearLayout llChamberSlider = ViewBindings.findChildViewById(rootView, id);
      if (llChamberSlider == null) {
        break missingId;
      }

      id = R.id.ll_chamber_slider_container;
      ConstraintLayout llChamberSliderContainer = ViewBindings.findChildViewById(rootView, id);
      if (llChamberSliderContainer == null) {
        break missingId;
      }

      id = R.id.ll_ext_sliders_container;
      LinearLayout llExtSlidersContainer = ViewBindings.findChildViewById(rootView, id);
      if (llExtSlidersContainer == null) {
        break missingId;
      }

      id = R.id.ll_fan2_slider_container;
      ConstraintLayout llFan2SliderContainer = ViewBindings.findChildViewById(rootView, id);
      if (llFan2SliderContainer == null) {
        break missingId;
      }

      id = R.id.ll_fan_slider;
      LinearLayout llFanSlider = ViewBindings.findChildViewById(rootView, id);
      if (llFanSlider == null) {
        break missingId;
      }

      id = R.id.ll_fan_slider2;
      LinearLayout llFanSlider2 = ViewBindings.findChildViewById(rootView, id);
      if (llFanSlider2 == null) {
        break missingId;
      }

      id = R.id.ll_fan_slider_container;
      ConstraintLayout llFanSliderContainer = ViewBindings.findChildViewById(rootView, id);
      if (llFanSliderContainer == null) {
        break missingId;
      }

      id = R.id.vg_control_motors_container;
      FrameLayout vgControlMotorsContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgControlMotorsContainer == null) {
        break missingId;
      }

      id = R.id.vg_tool_adjustment_value;
      FrameLayout vgToolAdjustmentValue = ViewBindings.findChildViewById(rootView, id);
      if (vgToolAdjustmentValue == null) {
        break missingId;
      }

      // Reached only when all seventeen required lookups succeeded; this cast and the one in the
      // constructor call apply to the same root view.
      ConstraintLayout viewGroupRootControl = (ConstraintLayout) rootView;

      return new OctoControlLayoutFullscreenBinding((ConstraintLayout) rootView, guidelineCenter,
          guidelineCenterStatic, hsvControlToolsContainer, ivPictoChamber, ivPictoFan, ivPictoFan2,
          ivPictoHotBed, llBedSlider, llBedSliderContainer, llChamberSlider,
          llChamberSliderContainer, llExtSlidersContainer, llFan2SliderContainer, llFanSlider,
          llFanSlider2, llFanSliderContainer, vgControlMotorsContainer, vgToolAdjustmentValue,
          viewGroupRootControl);
    }
    // Reached only through a break; converts the numeric id to its full resource name so the
    // message identifies which required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout edit that drops or renames a required id fail at bind time
    // instead of leaving a null field to fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
