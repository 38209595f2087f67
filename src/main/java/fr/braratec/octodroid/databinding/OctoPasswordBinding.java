/*
 * Gives typed access to the views of the octo_password layout: a title, a password text, a cancel
 * view, a keypad container and an optional center guideline. The inflate overloads inflate the
 * layout and then call bind, and bind can also be called directly on a view inflated elsewhere.
 * bind finds each child by id, throws if a required child is absent, and stores the root twice, as
 * rootView for getRoot and as viewGroupRootPasswordLocker.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;

public final class OctoPasswordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is the only child allowed to be absent, because bind looks it up without recording its id
   * or checking it for null.
   */
  @Nullable
  public final Guideline guidelineCenter;

  @NonNull
  public final View tvCancel;

  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout vgPasswordKeypad;

  /**
   * This is the same object as rootView, because bind casts the root itself instead of searching
   * for it among the children.
   */
  @NonNull
  public final ConstraintLayout viewGroupRootPasswordLocker;

  public OctoPasswordBinding(@NonNull ConstraintLayout rootView,
      @Nullable Guideline guidelineCenter, @NonNull View tvCancel, @NonNull TextView tvPassword,
      @NonNull TextView tvTitle, @NonNull LinearLayout vgPasswordKeypad,
      @NonNull ConstraintLayout viewGroupRootPasswordLocker) {
    this.rootView = rootView;
    this.guidelineCenter = guidelineCenter;
    this.tvCancel = tvCancel;
    this.tvPassword = tvPassword;
    this.tvTitle = tvTitle;
    this.vgPasswordKeypad = vgPasswordKeypad;
    this.viewGroupRootPasswordLocker = viewGroupRootPasswordLocker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing false lets the inflater build the root's layout params from
    // that parent without adding it; addView below attaches it only on request.
    View root = inflater.inflate(R.layout.octo_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Each required lookup first stores its id, so a break leaves id naming the first missing
    // view; for example, without tv_password, id ends as R.id.tv_password.
    missingId: {
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, R.id.guideline_center);
      id = R.id.tv_cancel;
      View tvCancel = ViewBindings.findChildViewById(rootView, R.id.tv_cancel);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_password;
      TextView tvPassword = ViewBindings.findChildViewById(rootView, R.id.tv_password);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vg_password_keypad;
      LinearLayout vgPasswordKeypad = ViewBindings.findChildViewById(rootView, R.id.vg_password_keypad);
      if (vgPasswordKeypad == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      ConstraintLayout viewGroupRootPasswordLocker = (ConstraintLayout) rootView;

      return new OctoPasswordBinding((ConstraintLayout) rootView, guidelineCenter, tvCancel,
          tvPassword, tvTitle, vgPasswordKeypad, viewGroupRootPasswordLocker);
    }
    // getResourceName returns the package:type/entry form, so the message ends with something like
    // id/tv_password.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
