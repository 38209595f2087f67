/*
 * Binds the octo_control_position_and_tools layout, whose ConstraintLayout root holds a guideline
 * and three BorderImageView controls, to typed final fields. inflate produces the root and passes
 * it to bind, which requires all four children and throws naming the first absent id; the
 * constructor just stores what bind found.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.image.animated.BorderImageView;

public final class OctoControlPositionAndToolsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes this same object as vgControlPositionAndTools, so both fields
   * refer to one view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineVertical80perc;

  @NonNull
  public final BorderImageView ivControlExtrude;

  @NonNull
  public final BorderImageView ivControlRetract;

  @NonNull
  public final BorderImageView ivMoreTools;

  @NonNull
  public final ConstraintLayout vgControlPositionAndTools;

  public OctoControlPositionAndToolsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineVertical80perc, @NonNull BorderImageView ivControlExtrude,
      @NonNull BorderImageView ivControlRetract, @NonNull BorderImageView ivMoreTools,
      @NonNull ConstraintLayout vgControlPositionAndTools) {
    this.rootView = rootView;
    this.guidelineVertical80perc = guidelineVertical80perc;
    this.ivControlExtrude = ivControlExtrude;
    this.ivControlRetract = ivControlRetract;
    this.ivMoreTools = ivMoreTools;
    this.vgControlPositionAndTools = vgControlPositionAndTools;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoControlPositionAndToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the returned view is the layout root bind needs;
   * attachToParent true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static OctoControlPositionAndToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.octo_control_position_and_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a root whose class is ConstraintLayout; any other root class fails at the cast below
   * with ClassCastException.
   */
  @NonNull
  public static OctoControlPositionAndToolsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each search, so a break keeps the failed one: if iv_control_retract is
    // absent, id equals R.id.iv_control_retract and iv_more_tools is never searched.
    missingId: {
      id = R.id.guideline_vertical_80perc;
      Guideline guidelineVertical80perc = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical80perc == null) {
        break missingId;
      }

      id = R.id.iv_control_extrude;
      BorderImageView ivControlExtrude = ViewBindings.findChildViewById(rootView, id);
      if (ivControlExtrude == null) {
        break missingId;
      }

      id = R.id.iv_control_retract;
      BorderImageView ivControlRetract = ViewBindings.findChildViewById(rootView, id);
      if (ivControlRetract == null) {
        break missingId;
      }

      id = R.id.iv_more_tools;
      BorderImageView ivMoreTools = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreTools == null) {
        break missingId;
      }

      ConstraintLayout vgControlPositionAndTools = (ConstraintLayout) rootView;

      return new OctoControlPositionAndToolsBinding((ConstraintLayout) rootView,
          guidelineVertical80perc, ivControlExtrude, ivControlRetract, ivMoreTools,
          vgControlPositionAndTools);
    }
    // Reached only through a break; converts id to its full resource name so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
