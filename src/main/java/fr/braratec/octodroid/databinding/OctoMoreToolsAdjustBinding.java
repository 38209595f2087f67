/*
 * Gives code typed, final references to the views of the octo_more_tools_adjust layout, so they
 * need not be looked up again. A binding comes from inflate, which inflates that layout and passes
 * its root to bind, or from bind alone on a view already inflated. bind resolves 56 child ids one
 * by one from the root. It stops at the first absent one and throws a NullPointerException naming
 * it, so it never returns a partial binding. Only after every lookup succeeds does it cast the
 * root to LinearLayout and hand all views to the constructor, which just stores them.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.image.animated.BorderImageView;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

/**
 * Holds no state beyond the view references. Nothing here reads or changes the views, so
 * listeners, values and visibility are left to the code that owns the binding.
 */
public final class OctoMoreToolsAdjustBinding implements ViewBinding {
  /**
   * Root of the inflated layout, also returned by getRoot. bind casts whatever view it is given to
   * this type, so the layout's top element has to be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Each field below is set once by the constructor and is final, so it keeps pointing at the view
   * found at bind time even if the hierarchy changes later.
   */
  @NonNull
  public final CardView cvBabyStepping;

  /**
   * Guideline is a ConstraintLayout helper that draws nothing. It is still bound and required, so
   * removing one of these ids from the layout makes bind fail.
   */
  @NonNull
  public final Guideline guidelineLeft1;

  @NonNull
  public final Guideline guidelineLeft2;

  @NonNull
  public final Guideline guidelineLeft3;

  @NonNull
  public final Guideline guidelineLeft4;

  @NonNull
  public final Guideline guidelineLeft5;

  @NonNull
  public final Guideline guidelineLeft6;

  /**
   * The six right guidelines are looked up in bind after the six left ones, so when ids from both
   * sets are absent, a left one is the id reported.
   */
  @NonNull
  public final Guideline guidelineRight1;

  @NonNull
  public final Guideline guidelineRight2;

  @NonNull
  public final Guideline guidelineRight3;

  @NonNull
  public final Guideline guidelineRight4;

  @NonNull
  public final Guideline guidelineRight5;

  @NonNull
  public final Guideline guidelineRight6;

  /**
   * Typed as the project's BorderImageView rather than a platform view. The view with this id must
   * be that class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final BorderImageView ivControlStopMotors;

  @NonNull
  public final AppCompatImageView ivTitleBabyStepping;

  @NonNull
  public final AppCompatImageView ivTitleExtruderLength;

  @NonNull
  public final AppCompatImageView ivTitleFeedrate;

  @NonNull
  public final AppCompatImageView ivTitleFlowrate;

  @NonNull
  public final AppCompatImageView ivTitleMoveDistance;

  @NonNull
  public final AppCompatImageView ivTitleStopMotors;

  /**
   * Single radio buttons are bound besides their groups, so code can check, enable or read one
   * option directly instead of searching a group's children.
   */
  @NonNull
  public final RadioButton rbBabyStep1;

  @NonNull
  public final RadioButton rbBabyStep2;

  @NonNull
  public final RadioButton rbBabyStep3;

  @NonNull
  public final RadioButton rbDefaultDistance;

  @NonNull
  public final RadioButton rbDistance1;

  @NonNull
  public final RadioButton rbDistance2;

  @NonNull
  public final RadioButton rbDistance4;

  @NonNull
  public final RadioButton rbExtrusionDefaultLength;

  @NonNull
  public final RadioButton rbExtrusionLength1;

  @NonNull
  public final RadioButton rbExtrusionLength3;

  @NonNull
  public final RadioButton rbExtrusionLength4;

  /**
   * RadioGroup fields let code read the checked button of a whole set. bind looks them up from the
   * root like any other view, so their nesting in the layout does not change how they are found.
   */
  @NonNull
  public final RadioGroup rgBabyStepping;

  @NonNull
  public final RadioGroup rgDistance;

  @NonNull
  public final RadioGroup rgExtrusionLength;

  /**
   * SeekBar fields are handed over untouched. Their range, progress and listeners come from the
   * layout or from the caller, not from this class.
   */
  @NonNull
  public final SeekBar seekBarBabyStepping;

  @NonNull
  public final SeekBar seekBarExtruderLength;

  @NonNull
  public final SeekBar seekBarFeedrate;

  @NonNull
  public final SeekBar seekBarFlowrate;

  @NonNull
  public final SeekBar seekBarMoveDistance;

  /**
   * DefaultTextView is a project text view class. As with the other custom types, a view of
   * another class under the same id makes bind fail with ClassCastException.
   */
  @NonNull
  public final DefaultTextView textViewBabyStepping;

  @NonNull
  public final DefaultTextView textViewExtruderLength;

  @NonNull
  public final DefaultTextView textViewFeedrate;

  @NonNull
  public final DefaultTextView textViewFlowrate;

  @NonNull
  public final DefaultTextView textViewMoveDistance;

  /**
   * Title and Info text views come in pairs, and each one is as required as any other view, so an
   * absent Info view fails bind just like an absent title.
   */
  @NonNull
  public final DefaultTextView tvTitleBabStepping;

  @NonNull
  public final DefaultTextView tvTitleBabSteppingInfo;

  @NonNull
  public final DefaultTextView tvTitleExtruderLength;

  @NonNull
  public final DefaultTextView tvTitleExtruderLengthInfo;

  @NonNull
  public final DefaultTextView tvTitleFeedrate;

  @NonNull
  public final DefaultTextView tvTitleFeedrateInfo;

  @NonNull
  public final DefaultTextView tvTitleFlowrate;

  @NonNull
  public final DefaultTextView tvTitleFlowrateInfo;

  @NonNull
  public final DefaultTextView tvTitleMoveDistance;

  @NonNull
  public final DefaultTextView tvTitleMoveDistanceInfo;

  @NonNull
  public final DefaultTextView tvTitleStopMotors;

  @NonNull
  public final DefaultTextView tvTitleStopMotorsInfo;

  public OctoMoreToolsAdjustBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvBabyStepping, @NonNull Guideline guidelineLeft1,
      @NonNull Guideline guidelineLeft2, @NonNull Guideline guidelineLeft3,
      @NonNull Guideline guidelineLeft4, @NonNull Guideline guidelineLeft5,
      @NonNull Guideline guidelineLeft6, @NonNull Guideline guidelineRight1,
      @NonNull Guideline guidelineRight2, @NonNull Guideline guidelineRight3,
      @NonNull Guideline guidelineRight4, @NonNull Guideline guidelineRight5,
      @NonNull Guideline guidelineRight6, @NonNull BorderImageView ivControlStopMotors,
      @NonNull AppCompatImageView ivTitleBabyStepping,
      @NonNull AppCompatImageView ivTitleExtruderLength,
      @NonNull AppCompatImageView ivTitleFeedrate, @NonNull AppCompatImageView ivTitleFlowrate,
      @NonNull AppCompatImageView ivTitleMoveDistance,
      @NonNull AppCompatImageView ivTitleStopMotors, @NonNull RadioButton rbBabyStep1,
      @NonNull RadioButton rbBabyStep2, @NonNull RadioButton rbBabyStep3,
      @NonNull RadioButton rbDefaultDistance, @NonNull RadioButton rbDistance1,
      @NonNull RadioButton rbDistance2, @NonNull RadioButton rbDistance4,
      @NonNull RadioButton rbExtrusionDefaultLength, @NonNull RadioButton rbExtrusionLength1,
      @NonNull RadioButton rbExtrusionLength3, @NonNull RadioButton rbExtrusionLength4,
      @NonNull RadioGroup rgBabyStepping, @NonNull RadioGroup rgDistance,
      @NonNull RadioGroup rgExtrusionLength, @NonNull SeekBar seekBarBabyStepping,
      @NonNull SeekBar seekBarExtruderLength, @NonNull SeekBar seekBarFeedrate,
      @NonNull SeekBar seekBarFlowrate, @NonNull SeekBar seekBarMoveDistance,
      @NonNull DefaultTextView textViewBabyStepping,
      @NonNull DefaultTextView textViewExtruderLength,
      @NonNull DefaultTextView textViewFeedrate, @NonNull DefaultTextView textViewFlowrate,
      @NonNull DefaultTextView textViewMoveDistance,
      @NonNull DefaultTextView tvTitleBabStepping,
      @NonNull DefaultTextView tvTitleBabSteppingInfo,
      @NonNull DefaultTextView tvTitleExtruderLength,
      @NonNull DefaultTextView tvTitleExtruderLengthInfo,
      @NonNull DefaultTextView tvTitleFeedrate,
      @NonNull DefaultTextView tvTitleFeedrateInfo,
      @NonNull DefaultTextView tvTitleFlowrate,
      @NonNull DefaultTextView tvTitleFlowrateInfo,
      @NonNull DefaultTextView tvTitleMoveDistance,
      @NonNull DefaultTextView tvTitleMoveDistanceInfo,
      @NonNull DefaultTextView tvTitleStopMotors,
      @NonNull DefaultTextView tvTitleStopMotorsInfo) {
    // Only references are stored. The fields share the very view objects that live under rootView,
    // so changes made through a field show on screen.
    this.rootView = rootView;
    this.cvBabyStepping = cvBabyStepping;
    this.guidelineLeft1 = guidelineLeft1;
    this.guidelineLeft2 = guidelineLeft2;
    this.guidelineLeft3 = guidelineLeft3;
    this.guidelineLeft4 = guidelineLeft4;
    this.guidelineLeft5 = guidelineLeft5;
    this.guidelineLeft6 = guidelineLeft6;
    this.guidelineRight1 = guidelineRight1;
    this.guidelineRight2 = guidelineRight2;
    this.guidelineRight3 = guidelineRight3;
    this.guidelineRight4 = guidelineRight4;
    this.guidelineRight5 = guidelineRight5;
    this.guidelineRight6 = guidelineRight6;
    this.ivControlStopMotors = ivControlStopMotors;
    this.ivTitleBabyStepping = ivTitleBabyStepping;
    this.ivTitleExtruderLength = ivTitleExtruderLength;
    this.ivTitleFeedrate = ivTitleFeedrate;
    this.ivTitleFlowrate = ivTitleFlowrate;
    this.ivTitleMoveDistance = ivTitleMoveDistance;
    this.ivTitleStopMotors = ivTitleStopMotors;
    this.rbBabyStep1 = rbBabyStep1;
    this.rbBabyStep2 = rbBabyStep2;
    this.rbBabyStep3 = rbBabyStep3;
    this.rbDefaultDistance = rbDefaultDistance;
    this.rbDistance1 = rbDistance1;
    this.rbDistance2 = rbDistance2;
    this.rbDistance4 = rbDistance4;
    this.rbExtrusionDefaultLength = rbExtrusionDefaultLength;
    this.rbExtrusionLength1 = rbExtrusionLength1;
    this.rbExtrusionLength3 = rbExtrusionLength3;
    this.rbExtrusionLength4 = rbExtrusionLength4;
    this.rgBabyStepping = rgBabyStepping;
    this.rgDistance = rgDistance;
    this.rgExtrusionLength = rgExtrusionLength;
    this.seekBarBabyStepping = seekBarBabyStepping;
    this.seekBarExtruderLength = seekBarExtruderLength;
    this.seekBarFeedrate = seekBarFeedrate;
    this.seekBarFlowrate = seekBarFlowrate;
    this.seekBarMoveDistance = seekBarMoveDistance;
    this.textViewBabyStepping = textViewBabyStepping;
    this.textViewExtruderLength = textViewExtruderLength;
    this.textViewFeedrate = textViewFeedrate;
    this.textViewFlowrate = textViewFlowrate;
    this.textViewMoveDistance = textViewMoveDistance;
    this.tvTitleBabStepping = tvTitleBabStepping;
    this.tvTitleBabSteppingInfo = tvTitleBabSteppingInfo;
    this.tvTitleExtruderLength = tvTitleExtruderLength;
    this.tvTitleExtruderLengthInfo = tvTitleExtruderLengthInfo;
    this.tvTitleFeedrate = tvTitleFeedrate;
    this.tvTitleFeedrateInfo = tvTitleFeedrateInfo;
    this.tvTitleFlowrate = tvTitleFlowrate;
    this.tvTitleFlowrateInfo = tvTitleFlowrateInfo;
    this.tvTitleMoveDistance = tvTitleMoveDistance;
    this.tvTitleMoveDistanceInfo = tvTitleMoveDistanceInfo;
    this.tvTitleStopMotors = tvTitleStopMotors;
    this.tvTitleStopMotorsInfo = tvTitleStopMotorsInfo;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower LinearLayout return type, so callers get the
   * root without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object on every call: the view bind received, whether or not it has been
    // attached to a parent.
    return rootView;
  }

  /**
   * With no parent, LayoutInflater cannot resolve the root element's layout_ attributes against a
   * container, so those are dropped. The three-argument form keeps them when a parent is given.
   */
  @NonNull
  public static OctoMoreToolsAdjustBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoMoreToolsAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, even when the caller asked to attach. When
    // LayoutInflater attaches by itself it returns the parent rather than the layout's own root.
    // The parent is still passed so the root's layout params are generated for it.
    View root = inflater.inflate(R.layout.octo_more_tools_adjust, parent, false);
    // attachToParent true requires a non-null parent, since parent.addView is called directly;
    // with a null parent this throws NullPointerException. With false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required view is absent, the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * Works on any view given to it, not only one from inflate. That view must itself be a
   * LinearLayout and must hold all 56 ids below it, or bind throws.
   */
  @NonNull
  public static OctoMoreToolsAdjustBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported.
    int id;
    // The labelled block gives every failed lookup a single exit. break missingId skips the
    // remaining lookups and the constructor call, and lands on the error path after the block,
    // without nesting 56 ifs.
    missingId: {
      // Lookup order decides which id is reported. If cv_baby_stepping and guideline_left_1 were
      // both absent, the first break leaves id at R.id.cv_baby_stepping, so only that name appears
      // in the message.
      id = R.id.cv_baby_stepping;
      // findChildViewById is generic, so the type comes from this variable. A view with this id
      // but of another class throws ClassCastException here, not the missing-view exception.
      CardView cvBabyStepping = ViewBindings.findChildViewById(rootView, id);
      if (cvBabyStepping == null) {
        break missingId;
      }

      // Each step writes id first, then looks up, then tests for null. Writing id first is what
      // lets the error path name the view that was not found.
      id = R.id.guideline_left_1;
      Guideline guidelineLeft1 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft1 == null) {
        break missingId;
      }

      id = R.id.guideline_left_2;
      Guideline guidelineLeft2 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft2 == null) {
        break missingId;
      }

      id = R.id.guideline_left_3;
      Guideline guidelineLeft3 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft3 == null) {
        break missingId;
      }

      id = R.id.guideline_left_4;
      Guideline guidelineLeft4 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft4 == null) {
        break missingId;
      }

      id = R.id.guideline_left_5;
      Guideline guidelineLeft5 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft5 == null) {
        break missingId;
      }

      id = R.id.guideline_left_6;
      Guideline guidelineLeft6 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft6 == null) {
        break missingId;
      }

      id = R.id.guideline_right_1;
      Guideline guidelineRight1 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight1 == null) {
        break missingId;
      }

      id = R.id.guideline_right_2;
      Guideline guidelineRight2 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight2 == null) {
        break missingId;
      }

      id = R.id.guideline_right_3;
      Guideline guidelineRight3 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight3 == null) {
        break missingId;
      }

      id = R.id.guideline_right_4;
      Guideline guidelineRight4 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight4 == null) {
        break missingId;
      }

      id = R.id.guideline_right_5;
      Guideline guidelineRight5 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight5 == null) {
        break missingId;
      }

      id = R.id.guideline_right_6;
      Guideline guidelineRight6 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight6 == null) {
        break missingId;
      }

      // BorderImageView is resolved the same way as the platform types; the generic lookup needs
      // no extra cast for a project class.
      id = R.id.iv_control_stop_motors;
      BorderImageView ivControlStopMotors = ViewBindings.findChildViewById(rootView, id);
      if (ivControlStopMotors == null) {
        break missingId;
      }

      id = R.id.iv_title_baby_stepping;
      AppCompatImageView ivTitleBabyStepping = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleBabyStepping == null) {
        break missingId;
      }

      id = R.id.iv_title_extruder_length;
      AppCompatImageView ivTitleExtruderLength = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleExtruderLength == null) {
        break missingId;
      }

      id = R.id.iv_title_feedrate;
      AppCompatImageView ivTitleFeedrate = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleFeedrate == null) {
        break missingId;
      }

      id = R.id.iv_title_flowrate;
      AppCompatImageView ivTitleFlowrate = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleFlowrate == null) {
        break missingId;
      }

      id = R.id.iv_title_move_distance;
      AppCompatImageView ivTitleMoveDistance = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleMoveDistance == null) {
        break missingId;
      }

      id = R.id.iv_title_stop_motors;
      AppCompatImageView ivTitleStopMotors = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleStopMotors == null) {
        break missingId;
      }

      // Radio buttons are fetched before their groups. Each lookup starts from rootView and does
      // not depend on any view found earlier, so this order is harmless.
      id = R.id.rb_baby_step_1;
      RadioButton rbBabyStep1 = ViewBindings.findChildViewById(rootView, id);
      if (rbBabyStep1 == null) {
        break missingId;
      }

      id = R.id.rb_baby_step_2;
      RadioButton rbBabyStep2 = ViewBindings.findChildViewById(rootView, id);
      if (rbBabyStep2 == null) {
        break missingId;
      }

      id = R.id.rb_baby_step_3;
      RadioButton rbBabyStep3 = ViewBindings.findChildViewById(rootView, id);
      if (rbBabyStep3 == null) {
        break missingId;
      }

      id = R.id.rb_default_distance;
      RadioButton rbDefaultDistance = ViewBindings.findChildViewById(rootView, id);
      if (rbDefaultDistance == null) {
        break missingId;
      }

      id = R.id.rb_distance_1;
      RadioButton rbDistance1 = ViewBindings.findChildViewById(rootView, id);
      if (rbDistance1 == null) {
        break missingId;
      }

      id = R.id.rb_distance_2;
      RadioButton rbDistance2 = ViewBindings.findChildViewById(rootView, id);
      if (rbDistance2 == null) {
        break missingId;
      }

      id = R.id.rb_distance_4;
      RadioButton rbDistance4 = ViewBindings.findChildViewById(rootView, id);
      if (rbDistance4 == null) {
        break missingId;
      }

      id = R.id.rb_extrusion_default_length;
      RadioButton rbExtrusionDefaultLength = ViewBindings.findChildViewById(rootView, id);
      if (rbExtrusionDefaultLength == null) {
        break missingId;
      }

      id = R.id.rb_extrusion_length_1;
      RadioButton rbExtrusionLength1 = ViewBindings.findChildViewById(rootView, id);
      if (rbExtrusionLength1 == null) {
        break missingId;
      }

      id = R.id.rb_extrusion_length_3;
      RadioButton rbExtrusionLength3 = ViewBindings.findChildViewById(rootView, id);
      if (rbExtrusionLength3 == null) {
        break missingId;
      }

      id = R.id.rb_extrusion_length_4;
      RadioButton rbExtrusionLength4 = ViewBindings.findChildViewById(rootView, id);
      if (rbExtrusionLength4 == null) {
        break missingId;
      }

      // Groups are resolved separately from their buttons. bind does not check that the buttons
      // above actually sit inside these groups.
      id = R.id.rg_baby_stepping;
      RadioGroup rgBabyStepping = ViewBindings.findChildViewById(rootView, id);
      if (rgBabyStepping == null) {
        break missingId;
      }

      id = R.id.rg_distance;
      RadioGroup rgDistance = ViewBindings.findChildViewById(rootView, id);
      if (rgDistance == null) {
        break missingId;
      }

      id = R.id.rg_extrusion_length;
      RadioGroup rgExtrusionLength = ViewBindings.findChildViewById(rootView, id);
      if (rgExtrusionLength == null) {
        break missingId;
      }

      // The five seek bars are all required. If any one is absent, bind ends here before any text
      // view is examined.
      id = R.id.seekBar_baby_stepping;
      SeekBar seekBarBabyStepping = ViewBindings.findChildViewById(rootView, id);
      if (seekBarBabyStepping == null) {
        break missingId;
      }

      id = R.id.seekBar_extruder_length;
      SeekBar seekBarExtruderLength = ViewBindings.findChildViewById(rootView, id);
      if (seekBarExtruderLength == null) {
        break missingId;
      }

      id = R.id.seekBar_feedrate;
      SeekBar seekBarFeedrate = ViewBindings.findChildViewById(rootView, id);
      if (seekBarFeedrate == null) {
        break missingId;
      }

      id = R.id.seekBar_flowrate;
      SeekBar seekBarFlowrate = ViewBindings.findChildViewById(rootView, id);
      if (seekBarFlowrate == null) {
        break missingId;
      }

      id = R.id.seekBar_move_distance;
      SeekBar seekBarMoveDistance = ViewBindings.findChildViewById(rootView, id);
      if (seekBarMoveDistance == null) {
        break missingId;
      }

      id = R.id.textView_baby_stepping;
      DefaultTextView textViewBabyStepping = ViewBindings.findChildViewById(rootView, id);
      if (textViewBabyStepping == null) {
        break missingId;
      }

      id = R.id.textView_extruder_length;
      DefaultTextView textViewExtruderLength = ViewBindings.findChildViewById(rootView, id);
      if (textViewExtruderLength == null) {
        break missingId;
      }

      id = R.id.textView_feedrate;
      DefaultTextView textViewFeedrate = ViewBindings.findChildViewById(rootView, id);
      if (textViewFeedrate == null) {
        break missingId;
      }

      id = R.id.textView_flowrate;
      DefaultTextView textViewFlowrate = ViewBindings.findChildViewById(rootView, id);
      if (textViewFlowrate == null) {
        break missingId;
      }

      id = R.id.textView_move_distance;
      DefaultTextView textViewMoveDistance = ViewBindings.findChildViewById(rootView, id);
      if (textViewMoveDistance == null) {
        break missingId;
      }

      // The ids here are spelled bab_stepping and the fields follow that spelling, so an error for
      // this view names tv_title_bab_stepping.
      id = R.id.tv_title_bab_stepping;
      DefaultTextView tvTitleBabStepping = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBabStepping == null) {
        break missingId;
      }

      id = R.id.tv_title_bab_stepping_info;
      DefaultTextView tvTitleBabSteppingInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBabSteppingInfo == null) {
        break missingId;
      }

      id = R.id.tv_title_extruder_length;
      DefaultTextView tvTitleExtruderLength = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleExtruderLength == null) {
        break missingId;
      }

      id = R.id.tv_title_extruder_length_info;
      DefaultTextView tvTitleExtruderLengthInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleExtruderLengthInfo == null) {
        break missingId;
      }

      id = R.id.tv_title_feedrate;
      DefaultTextView tvTitleFeedrate = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFeedrate == null) {
        break missingId;
      }

      id = R.id.tv_title_feedrate_info;
      DefaultTextView tvTitleFeedrateInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFeedrateInfo == null) {
        break missingId;
      }

      id = R.id.tv_title_flowrate;
      DefaultTextView tvTitleFlowrate = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFlowrate == null) {
        break missingId;
      }

      id = R.id.tv_title_flowrate_info;
      DefaultTextView tvTitleFlowrateInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFlowrateInfo == null) {
        break missingId;
      }

      id = R.id.tv_title_move_distance;
      DefaultTextView tvTitleMoveDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMoveDistance == null) {
        break missingId;
      }

      id = R.id.tv_title_move_distance_info;
      DefaultTextView tvTitleMoveDistanceInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMoveDistanceInfo == null) {
        break missingId;
      }

      id = R.id.tv_title_stop_motors;
      DefaultTextView tvTitleStopMotors = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleStopMotors == null) {
        break missingId;
      }

      // Last of the 56 lookups. Getting past this test means every view was found and id is no
      // longer needed.
      id = R.id.tv_title_stop_motors_info;
      DefaultTextView tvTitleStopMotorsInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleStopMotorsInfo == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all lookups succeed, so a root of another type
      // yields a ClassCastException here instead of the missing-view message.
      return new OctoMoreToolsAdjustBinding((LinearLayout) rootView, cvBabyStepping,
          guidelineLeft1, guidelineLeft2, guidelineLeft3, guidelineLeft4, guidelineLeft5,
          guidelineLeft6, guidelineRight1, guidelineRight2, guidelineRight3, guidelineRight4,
          guidelineRight5, guidelineRight6, ivControlStopMotors, ivTitleBabyStepping,
          ivTitleExtruderLength, ivTitleFeedrate, ivTitleFlowrate, ivTitleMoveDistance,
          ivTitleStopMotors, rbBabyStep1, rbBabyStep2, rbBabyStep3, rbDefaultDistance, rbDistance1,
          rbDistance2, rbDistance4, rbExtrusionDefaultLength, rbExtrusionLength1, rbExtrusionLength3,
          rbExtrusionLength4, rgBabyStepping, rgDistance, rgExtrusionLength, seekBarBabyStepping,
          seekBarExtruderLength, seekBarFeedrate, seekBarFlowrate, seekBarMoveDistance,
          textViewBabyStepping, textViewExtruderLength, textViewFeedrate, textViewFlowrate,
          textViewMoveDistance, tvTitleBabStepping, tvTitleBabSteppingInfo, tvTitleExtruderLength,
          tvTitleExtruderLengthInfo, tvTitleFeedrate, tvTitleFeedrateInfo, tvTitleFlowrate,
          tvTitleFlowrateInfo, tvTitleMoveDistance, tvTitleMoveDistanceInfo, tvTitleStopMotors,
          tvTitleStopMotorsInfo);
    }
    // Reached only by a break, with id holding the lookup that failed. getResourceName gives a
    // package:type/entry string, so with seekBar_flowrate absent, id is R.id.seekBar_flowrate and
    // the name ends in id/seekBar_flowrate.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never get a binding with null fields. The message is the fixed
    // prefix followed by that resource name, for example the prefix then a string ending in
    // id/seekBar_flowrate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
