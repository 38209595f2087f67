/*
 * Binds the octo_streaming_informations layout, whose root is a LinearLayout, to typed final
 * fields: temperature icons, text views and container layouts for a bed and for tools 0 to 9, plus
 * G-code progress and remaining-time text views. Both inflate overloads inflate the layout and
 * pass its root to bind. bind finds each required child by id and passes them all, in a fixed
 * order, to the constructor. If any child is absent, bind stops at the first missing id and
 * throws, so a caller gets either a complete binding or an exception. The fields are final and
 * never reassigned after construction.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class OctoStreamingInformationsBinding implements ViewBinding {
  /**
   * The same View object given to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Icon views: one for the bed and one for each tool index 0 through 9.
   */
  @NonNull
  public final AppCompatImageView ivBedTemperature;

  @NonNull
  public final AppCompatImageView ivTool0Temperature;

  @NonNull
  public final AppCompatImageView ivTool1Temperature;

  @NonNull
  public final AppCompatImageView ivTool2Temperature;

  @NonNull
  public final AppCompatImageView ivTool3Temperature;

  @NonNull
  public final AppCompatImageView ivTool4Temperature;

  @NonNull
  public final AppCompatImageView ivTool5Temperature;

  @NonNull
  public final AppCompatImageView ivTool6Temperature;

  @NonNull
  public final AppCompatImageView ivTool7Temperature;

  @NonNull
  public final AppCompatImageView ivTool8Temperature;

  @NonNull
  public final AppCompatImageView ivTool9Temperature;

  /**
   * Container layouts exist only for the bed and tools 1 through 9; tool 0 has an icon and a text
   * view but no container field in this binding.
   */
  @NonNull
  public final ConstraintLayout llBedTemperature;

  @NonNull
  public final ConstraintLayout llTool1Temperature;

  @NonNull
  public final ConstraintLayout llTool2Temperature;

  @NonNull
  public final ConstraintLayout llTool3Temperature;

  @NonNull
  public final ConstraintLayout llTool4Temperature;

  @NonNull
  public final ConstraintLayout llTool5Temperature;

  @NonNull
  public final ConstraintLayout llTool6Temperature;

  @NonNull
  public final ConstraintLayout llTool7Temperature;

  @NonNull
  public final ConstraintLayout llTool8Temperature;

  @NonNull
  public final ConstraintLayout llTool9Temperature;

  /**
   * Text views: the bed, the two info texts below, and one for each tool index 0 through 9.
   */
  @NonNull
  public final DefaultTextView tvBedTemperature;

  @NonNull
  public final DefaultTextView tvInfoGcodeProgress;

  @NonNull
  public final DefaultTextView tvInfoRemainingTime;

  @NonNull
  public final DefaultTextView tvTool0Temperature;

  @NonNull
  public final DefaultTextView tvTool1Temperature;

  @NonNull
  public final DefaultTextView tvTool2Temperature;

  @NonNull
  public final DefaultTextView tvTool3Temperature;

  @NonNull
  public final DefaultTextView tvTool4Temperature;

  @NonNull
  public final DefaultTextView tvTool5Temperature;

  @NonNull
  public final DefaultTextView tvTool6Temperature;

  @NonNull
  public final DefaultTextView tvTool7Temperature;

  @NonNull
  public final DefaultTextView tvTool8Temperature;

  @NonNull
  public final DefaultTextView tvTool9Temperature;

  public OctoStreamingInformationsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivBedTemperature, @NonNull AppCompatImageView ivTool0Temperature,
      @NonNull AppCompatImageView ivTool1Temperature,
      @NonNull AppCompatImageView ivTool2Temperature,
      @NonNull AppCompatImageView ivTool3Temperature,
      @NonNull AppCompatImageView ivTool4Temperature,
      @NonNull AppCompatImageView ivTool5Temperature,
      @NonNull AppCompatImageView ivTool6Temperature,
      @NonNull AppCompatImageView ivTool7Temperature,
      @NonNull AppCompatImageView ivTool8Temperature,
      @NonNull AppCompatImageView ivTool9Temperature,
      @NonNull ConstraintLayout llBedTemperature, @NonNull ConstraintLayout llTool1Temperature,
      @NonNull ConstraintLayout llTool2Temperature, @NonNull ConstraintLayout llTool3Temperature,
      @NonNull ConstraintLayout llTool4Temperature, @NonNull ConstraintLayout llTool5Temperature,
      @NonNull ConstraintLayout llTool6Temperature, @NonNull ConstraintLayout llTool7Temperature,
      @NonNull ConstraintLayout llTool8Temperature, @NonNull ConstraintLayout llTool9Temperature,
      @NonNull DefaultTextView tvBedTemperature, @NonNull DefaultTextView tvInfoGcodeProgress,
      @NonNull DefaultTextView tvInfoRemainingTime, @NonNull DefaultTextView tvTool0Temperature,
      @NonNull DefaultTextView tvTool1Temperature, @NonNull DefaultTextView tvTool2Temperature,
      @NonNull DefaultTextView tvTool3Temperature, @NonNull DefaultTextView tvTool4Temperature,
      @NonNull DefaultTextView tvTool5Temperature, @NonNull DefaultTextView tvTool6Temperature,
      @NonNull DefaultTextView tvTool7Temperature, @NonNull DefaultTextView tvTool8Temperature,
      @NonNull DefaultTextView tvTool9Temperature) {
    this.rootView = rootView;
    this.ivBedTemperature = ivBedTemperature;
    this.ivTool0Temperature = ivTool0Temperature;
    this.ivTool1Temperature = ivTool1Temperature;
    this.ivTool2Temperature = ivTool2Temperature;
    this.ivTool3Temperature = ivTool3Temperature;
    this.ivTool4Temperature = ivTool4Temperature;
    this.ivTool5Temperature = ivTool5Temperature;
    this.ivTool6Temperature = ivTool6Temperature;
    this.ivTool7Temperature = ivTool7Temperature;
    this.ivTool8Temperature = ivTool8Temperature;
    this.ivTool9Temperature = ivTool9Temperature;
    this.llBedTemperature = llBedTemperature;
    this.llTool1Temperature = llTool1Temperature;
    this.llTool2Temperature = llTool2Temperature;
    this.llTool3Temperature = llTool3Temperature;
    this.llTool4Temperature = llTool4Temperature;
    this.llTool5Temperature = llTool5Temperature;
    this.llTool6Temperature = llTool6Temperature;
    this.llTool7Temperature = llTool7Temperature;
    this.llTool8Temperature = llTool8Temperature;
    this.llTool9Temperature = llTool9Temperature;
    this.tvBedTemperature = tvBedTemperature;
    this.tvInfoGcodeProgress = tvInfoGcodeProgress;
    this.tvInfoRemainingTime = tvInfoRemainingTime;
    this.tvTool0Temperature = tvTool0Temperature;
    this.tvTool1Temperature = tvTool1Temperature;
    this.tvTool2Temperature = tvTool2Temperature;
    this.tvTool3Temperature = tvTool3Temperature;
    this.tvTool4Temperature = tvTool4Temperature;
    this.tvTool5Temperature = tvTool5Temperature;
    this.tvTool6Temperature = tvTool6Temperature;
    this.tvTool7Temperature = tvTool7Temperature;
    this.tvTool8Temperature = tvTool8Temperature;
    this.tvTool9Temperature = tvTool9Temperature;
  }

  /**
   * Satisfies ViewBinding with the narrower LinearLayout type, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoStreamingInformationsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams, and the view
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoStreamingInformationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, even when a parent is given. The parent is used only to create the
    // root's LayoutParams. Attaching is done separately below because LayoutInflater.inflate
    // returns the parent, not the layout root, when it attaches, and bind needs the layout root.
    View root = inflater.inflate(R.layout.octo_streaming_informations, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    // Any exception from bind propagates out of inflate. The view may already have been added to
    // parent by then.
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout, not only one produced by inflate.
   * rootView must be a LinearLayout. Otherwise the cast in the final constructor call throws
   * ClassCastException, which happens only after every lookup has succeeded.
   */
  @NonNull
  public static OctoStreamingInformationsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Labeled block: every break jumps past the return to the throw below. The block cannot
    // complete normally because it ends in a return. Lookups run in a fixed order, so only the
    // first missing id is reported. For example, if both iv_tool3_temperature and
    // tv_tool3_temperature are absent, the message names iv_tool3_temperature.
    missingId: {
      // findChildViewById searches among rootView's descendants and returns null when nothing
      // matches. A null result breaks out at once.
      id = R.id.iv_bed_temperature;
      AppCompatImageView ivBedTemperature = ViewBindings.findChildViewById(rootView, id);
      if (ivBedTemperature == null) {
        break missingId;
      }

      id = R.id.iv_tool0_temperature;
      AppCompatImageView ivTool0Temperature = ViewBindings.findChildViewById(rootView, id);
      if (ivTool0Temperature == null) {
        break missingId;
      }

      id = R.id.iv_tool1_temperature;
      AppCompatImageView ivTool1Temperature = ViewBindings.findChildViewById(rootView, id);
      if (ivTool1Temperature == null) {
        break missingId;
      }

      id = R.id.iv_tool2_temperature;
      AppCompatImageView ivTool2Temperature = ViewBindings.findChildViewById(rootView, id);
      if (ivTool2Temperature == null) {
        break missingId;
      }

      id = R.id.iv_tool3_temperature;
      AppCompatImageView ivTool3Temperature = ViewBindings.findChildViewById(rootView, id);
      if (ivTool3Temperature == null) {
        break missingId;
      }

      id = R.id.iv_tool4_temperature;
      AppCompatImageView ivTool4Temperature = ViewBindings.findChildViewById(rootView, id);
      if (ivTool4Temperature == null) {
        break missingId;
      }

      id = R.id.iv_tool5_temperature;
      AppCompatImageView ivTool5Temperature = ViewBindings.findChildViewById(rootView, id);
      if (ivTool5Temperature == null) {
        break missingId;
      }

      id = R.id.iv_tool6_temperature;
      AppCompatImageView ivTool6Temperature = ViewBindings.findChildViewById(rootView, id);
      if (ivTool6Temperature == null) {
        break missingId;
      }

      id = R.id.iv_tool7_temperature;
      AppCompatImageView ivTool7Temperature = ViewBindings.findChildViewById(rootView, id);
      if (ivTool7Temperature == null) {
        break missingId;
      }

      id = R.id.iv_tool8_temperature;
      AppCompatImageView ivTool8Temperature = ViewBindings.findChildViewById(rootView, id);
      if (ivTool8Temperature == null) {
        break missingId;
      }

      id = R.id.iv_tool9_temperature;
      AppCompatImageView ivTool9Temperature = ViewBindings.findChildViewById(rootView, id);
      if (ivTool9Temperature == null) {
        break missingId;
      }

      // Container lookups begin here. There is no ll_tool0_temperature lookup, matching the
      // missing tool 0 container field.
      id = R.id.ll_bed_temperature;
      ConstraintLayout llBedTemperature = ViewBindings.findChildViewById(rootView, id);
      if (llBedTemperature == null) {
        break missingId;
      }

      id = R.id.ll_tool1_temperature;
      ConstraintLayout llTool1Temperature = ViewBindings.findChildViewById(rootView, id);
      if (llTool1Temperature == null) {
        break missingId;
      }

      id = R.id.ll_tool2_temperature;
      ConstraintLayout llTool2Temperature = ViewBindings.findChildViewById(rootView, id);
      if (llTool2Temperature == null) {
        break missingId;
      }

      id = R.id.ll_tool3_temperature;
      ConstraintLayout llTool3Temperature = ViewBindings.findChildViewById(rootView, id);
      if (llTool3Temperature == null) {
        break missingId;
      }

      id = R.id.ll_tool4_temperature;
      ConstraintLayout llTool4Temperature = ViewBindings.findChildViewById(rootView, id);
      if (llTool4Temperature == null) {
        break missingId;
      }

      id = R.id.ll_tool5_temperature;
      ConstraintLayout llTool5Temperature = ViewBindings.findChildViewById(rootView, id);
      if (llTool5Temperature == null) {
        break missingId;
      }

      id = R.id.ll_tool6_temperature;
      ConstraintLayout llTool6Temperature = ViewBindings.findChildViewById(rootView, id);
      if (llTool6Temperature == null) {
        break missingId;
      }

      id = R.id.ll_tool7_temperature;
      ConstraintLayout llTool7Temperature = ViewBindings.findChildViewById(rootView, id);
      if (llTool7Temperature == null) {
        break missingId;
      }

      id = R.id.ll_tool8_temperature;
      ConstraintLayout llTool8Temperature = ViewBindings.findChildViewById(rootView, id);
      if (llTool8Temperature == null) {
        break missingId;
      }

      id = R.id.ll_tool9_temperature;
      ConstraintLayout llTool9Temperature = ViewBindings.findChildViewById(rootView, id);
      if (llTool9Temperature == null) {
        break missingId;
      }

      // Text view lookups begin here. They include the two info views between the bed and tool 0
      // entries.
      id = R.id.tv_bed_temperature;
      DefaultTextView tvBedTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvBedTemperature == null) {
        break missingId;
      }

      id = R.id.tv_info_gcode_progress;
      DefaultTextView tvInfoGcodeProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoGcodeProgress == null) {
        break missingId;
      }

      id = R.id.tv_info_remaining_time;
      DefaultTextView tvInfoRemainingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoRemainingTime == null) {
        break missingId;
      }

      id = R.id.tv_tool0_temperature;
      DefaultTextView tvTool0Temperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTool0Temperature == null) {
        break missingId;
      }

      id = R.id.tv_tool1_temperature;
      DefaultTextView tvTool1Temperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTool1Temperature == null) {
        break missingId;
      }

      id = R.id.tv_tool2_temperature;
      DefaultTextView tvTool2Temperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTool2Temperature == null) {
        break missingId;
      }

      id = R.id.tv_tool3_temperature;
      DefaultTextView tvTool3Temperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTool3Temperature == null) {
        break missingId;
      }

      id = R.id.tv_tool4_temperature;
      DefaultTextView tvTool4Temperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTool4Temperature == null) {
        break missingId;
      }

      id = R.id.tv_tool5_temperature;
      DefaultTextView tvTool5Temperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTool5Temperature == null) {
        break missingId;
      }

      id = R.id.tv_tool6_temperature;
      DefaultTextView tvTool6Temperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTool6Temperature == null) {
        break missingId;
      }

      id = R.id.tv_tool7_temperature;
      DefaultTextView tvTool7Temperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTool7Temperature == null) {
        break missingId;
      }

      id = R.id.tv_tool8_temperature;
      DefaultTextView tvTool8Temperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTool8Temperature == null) {
        break missingId;
      }

      id = R.id.tv_tool9_temperature;
      DefaultTextView tvTool9Temperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTool9Temperature == null) {
        break missingId;
      }

      // Reached only when all 34 lookups returned non-null views, so every constructor argument is
      // non-null.
      return new OctoStreamingInformationsBinding((LinearLayout) rootView, ivBedTemperature,
          ivTool0Temperature, ivTool1Temperature, ivTool2Temperature, ivTool3Temperature,
          ivTool4Temperature, ivTool5Temperature, ivTool6Temperature, ivTool7Temperature,
          ivTool8Temperature, ivTool9Temperature, llBedTemperature, llTool1Temperature,
          llTool2Temperature, llTool3Temperature, llTool4Temperature, llTool5Temperature,
          llTool6Temperature, llTool7Temperature, llTool8Temperature, llTool9Temperature,
          tvBedTemperature, tvInfoGcodeProgress, tvInfoRemainingTime, tvTool0Temperature,
          tvTool1Temperature, tvTool2Temperature, tvTool3Temperature, tvTool4Temperature,
          tvTool5Temperature, tvTool6Temperature, tvTool7Temperature, tvTool8Temperature,
          tvTool9Temperature);
    }
    // id still holds the id that failed, because each lookup assigns id before searching.
    // getResourceName turns it into a readable name of the form package:id/tv_tool3_temperature.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so no partially filled binding
    // is ever handed out.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
