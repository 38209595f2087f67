/*
 * Wraps the octo_control_position layout and exposes each view it must contain as a final field,
 * so callers reach them without repeated id lookups. A binding comes either from inflate, which
 * inflates the layout and hands the root to bind, or from bind called directly on an already
 * inflated root. bind resolves every required child in a fixed order and builds the instance only
 * when all are found; the first one absent aborts with an exception naming its resource. The root
 * must be a ConstraintLayout, and it is stored twice, as rootView and as
 * vgControlPositionAndTools.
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
import fr.braratec.octodroid.ui.view.joystick.JoystickXYView;
import fr.braratec.octodroid.ui.view.joystick.JoystickZView;

public final class OctoControlPositionBinding implements ViewBinding {
  /**
   * Root of the inflated layout; getRoot returns it, and it is the same object as
   * vgControlPositionAndTools.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BorderImageView civBottomLeft;

  @NonNull
  public final BorderImageView civBottomRight;

  @NonNull
  public final BorderImageView civTopLeft;

  @NonNull
  public final BorderImageView civTopRight;

  @NonNull
  public final Guideline guidelineVertical75perc;

  @NonNull
  public final BorderImageView ivControlHomeXy;

  @NonNull
  public final BorderImageView ivControlHomeZ;

  @NonNull
  public final BorderImageView ivControlXLeft;

  @NonNull
  public final BorderImageView ivControlXRight;

  @NonNull
  public final BorderImageView ivControlYDown;

  @NonNull
  public final BorderImageView ivControlYUp;

  @NonNull
  public final BorderImageView ivControlZDown;

  @NonNull
  public final BorderImageView ivControlZUp;

  @NonNull
  public final JoystickXYView joystickControlXy;

  @NonNull
  public final JoystickZView joystickControlZ;

  @NonNull
  public final ConstraintLayout standardControlXy;

  @NonNull
  public final ConstraintLayout standardControlZ;

  /**
   * Not a child view: bind fills it with the root itself, so it always aliases rootView when built
   * through bind.
   */
  @NonNull
  public final ConstraintLayout vgControlPositionAndTools;

  public OctoControlPositionBinding(@NonNull ConstraintLayout rootView,
      @NonNull BorderImageView civBottomLeft, @NonNull BorderImageView civBottomRight,
      @NonNull BorderImageView civTopLeft, @NonNull BorderImageView civTopRight,
      @NonNull Guideline guidelineVertical75perc, @NonNull BorderImageView ivControlHomeXy,
      @NonNull BorderImageView ivControlHomeZ, @NonNull BorderImageView ivControlXLeft,
      @NonNull BorderImageView ivControlXRight, @NonNull BorderImageView ivControlYDown,
      @NonNull BorderImageView ivControlYUp, @NonNull BorderImageView ivControlZDown,
      @NonNull BorderImageView ivControlZUp, @NonNull JoystickXYView joystickControlXy,
      @NonNull JoystickZView joystickControlZ, @NonNull ConstraintLayout standardControlXy,
      @NonNull ConstraintLayout standardControlZ,
      @NonNull ConstraintLayout vgControlPositionAndTools) {
    this.rootView = rootView;
    this.civBottomLeft = civBottomLeft;
    this.civBottomRight = civBottomRight;
    this.civTopLeft = civTopLeft;
    this.civTopRight = civTopRight;
    this.guidelineVertical75perc = guidelineVertical75perc;
    this.ivControlHomeXy = ivControlHomeXy;
    this.ivControlHomeZ = ivControlHomeZ;
    this.ivControlXLeft = ivControlXLeft;
    this.ivControlXRight = ivControlXRight;
    this.ivControlYDown = ivControlYDown;
    this.ivControlYUp = ivControlYUp;
    this.ivControlZDown = ivControlZDown;
    this.ivControlZUp = ivControlZUp;
    this.joystickControlXy = joystickControlXy;
    this.joystickControlZ = joystickControlZ;
    this.standardControlXy = standardControlXy;
    this.standardControlZ = standardControlZ;
    this.vgControlPositionAndTools = vgControlPositionAndTools;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent is involved, so the caller must add the
   * returned root to a hierarchy itself.
   */
  @NonNull
  public static OctoControlPositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoControlPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params for the root
    // from parent, while the attachment itself is done by hand below; the binding is then made
    // from the root either way.
    View root = inflater.inflate(R.layout.octo_control_position, parent, false);
    // When attachToParent is true, parent must be non-null, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoControlPositionBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block and set before every lookup, so after a break it
    // still holds the id whose view was missing; moving an assignment after its lookup would make
    // the message name the previous view instead.
    int id;
    missingId: {
      id = R.id.civ_bottom_left;
      // findChildViewById returns null when no view with this id exists under rootView, which
      // triggers the break; a view found with this id but of another class fails on the assignment
      // with ClassCastException.
      BorderImageView civBottomLeft = ViewBindings.findChildViewById(rootView, id);
      if (civBottomLeft == null) {
        break missingId;
      }

      id = R.id.civ_bottom_right;
      BorderImageView civBottomRight = ViewBindings.findChildViewById(rootView, id);
      if (civBottomRight == null) {
        break missingId;
      }

      // Example: if civ_bottom_left and civ_bottom_right are found but civ_top_left is not, the
      // break here leaves id equal to R.id.civ_top_left, the exception names that view, and none
      // of the later lookups run.
      id = R.id.civ_top_left;
      BorderImageView civTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (civTopLeft == null) {
        break missingId;
      }

      id = R.id.civ_top_right;
      BorderImageView civTopRight = ViewBindings.findChildViewById(rootView, id);
      if (civTopRight == null) {
        break missingId;
      }

      id = R.id.guideline_vertical_75perc;
      Guideline guidelineVertical75perc = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical75perc == null) {
        break missingId;
      }

      id = R.id.iv_control_home_xy;
      BorderImageView ivControlHomeXy = ViewBindings.findChildViewById(rootView, id);
      if (ivControlHomeXy == null) {
        break missingId;
      }

      id = R.id.iv_control_home_z;
      BorderImageView ivControlHomeZ = ViewBindings.findChildViewById(rootView, id);
      if (ivControlHomeZ == null) {
        break missingId;
      }

      id = R.id.iv_control_x_left;
      BorderImageView ivControlXLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivControlXLeft == null) {
        break missingId;
      }

      id = R.id.iv_control_x_right;
      BorderImageView ivControlXRight = ViewBindings.findChildViewById(rootView, id);
      if (ivControlXRight == null) {
        break missingId;
      }

      id = R.id.iv_control_y_down;
      BorderImageView ivControlYDown = ViewBindings.findChildViewById(rootView, id);
      if (ivControlYDown == null) {
        break missingId;
      }

      id = R.id.iv_control_y_up;
      BorderImageView ivControlYUp = ViewBindings.findChildViewById(rootView, id);
      if (ivControlYUp == null) {
        break missingId;
      }

      id = R.id.iv_control_z_down;
      BorderImageView ivControlZDown = ViewBindings.findChildViewById(rootView, id);
      if (ivControlZDown == null) {
        break missingId;
      }

      id = R.id.iv_control_z_up;
      BorderImageView ivControlZUp = ViewBindings.findChildViewById(rootView, id);
      if (ivControlZUp == null) {
        break missingId;
      }

      // The joystick views are looked up like the image views, so the layout must hold views of
      // exactly these classes under these ids.
      id = R.id.joystick_control_xy;
      JoystickXYView joystickControlXy = ViewBindings.findChildViewById(rootView, id);
      if (joystickControlXy == null) {
        break missingId;
      }

      id = R.id.joystick_control_z;
      JoystickZView joystickControlZ = ViewBindings.findChildViewById(rootView, id);
      if (joystickControlZ == null) {
        break missingId;
      }

      // The standard containers are required as well, so the layout must contain both them and the
      // joystick views for bind to succeed.
      id = R.id.standard_control_xy;
      ConstraintLayout standardControlXy = ViewBindings.findChildViewById(rootView, id);
      if (standardControlXy == null) {
        break missingId;
      }

      id = R.id.standard_control_z;
      ConstraintLayout standardControlZ = ViewBindings.findChildViewById(rootView, id);
      if (standardControlZ == null) {
        break missingId;
      }

      // No lookup is needed here: this field is the root itself, and a root that is not a
      // ConstraintLayout throws ClassCastException at this cast.
      ConstraintLayout vgControlPositionAndTools = (ConstraintLayout) rootView;

      // Reached only when all seventeen lookups above succeeded; the root is passed twice, once as
      // rootView and once as vgControlPositionAndTools.
      return new OctoControlPositionBinding((ConstraintLayout) rootView, civBottomLeft,
          civBottomRight, civTopLeft, civTopRight, guidelineVertical75perc, ivControlHomeXy,
          ivControlHomeZ, ivControlXLeft, ivControlXRight, ivControlYDown, ivControlYUp,
          ivControlZDown, ivControlZUp, joystickControlXy, joystickControlZ, standardControlXy,
          standardControlZ, vgControlPositionAndTools);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/entry name for the message, and the failure is thrown as a NullPointerException
    // instead of returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
