/*
 * Gives typed access to the views of the octo_password_keypad layout: a fingerprint image, ten
 * digit text views, a back text view and the root ConstraintLayout. The inflate overloads inflate
 * the layout and hand the root to bind, and bind can also wrap a root inflated elsewhere. Every
 * child is required, and bind checks them in a fixed order before building the object through the
 * constructor, which stores the references without further checks.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;

public final class OctoPasswordKeypadBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivFingerprint;

  @NonNull
  public final AppCompatTextView tvButton0;

  @NonNull
  public final AppCompatTextView tvButton1;

  @NonNull
  public final AppCompatTextView tvButton2;

  @NonNull
  public final AppCompatTextView tvButton3;

  @NonNull
  public final AppCompatTextView tvButton4;

  @NonNull
  public final AppCompatTextView tvButton5;

  @NonNull
  public final AppCompatTextView tvButton6;

  @NonNull
  public final AppCompatTextView tvButton7;

  @NonNull
  public final AppCompatTextView tvButton8;

  @NonNull
  public final AppCompatTextView tvButton9;

  @NonNull
  public final AppCompatTextView tvButtonBack;

  /**
   * This is the same object as rootView, because bind casts the root instead of looking it up
   * among the children.
   */
  @NonNull
  public final ConstraintLayout viewGroupRootPasswordLocker;

  /**
   * The constructor stores whatever it is given without any check; only bind guarantees that all
   * the views come from the same inflated keypad.
   */
  public OctoPasswordKeypadBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivFingerprint, @NonNull AppCompatTextView tvButton0,
      @NonNull AppCompatTextView tvButton1, @NonNull AppCompatTextView tvButton2,
      @NonNull AppCompatTextView tvButton3, @NonNull AppCompatTextView tvButton4,
      @NonNull AppCompatTextView tvButton5, @NonNull AppCompatTextView tvButton6,
      @NonNull AppCompatTextView tvButton7, @NonNull AppCompatTextView tvButton8,
      @NonNull AppCompatTextView tvButton9, @NonNull AppCompatTextView tvButtonBack,
      @NonNull ConstraintLayout viewGroupRootPasswordLocker) {
    this.rootView = rootView;
    this.ivFingerprint = ivFingerprint;
    this.tvButton0 = tvButton0;
    this.tvButton1 = tvButton1;
    this.tvButton2 = tvButton2;
    this.tvButton3 = tvButton3;
    this.tvButton4 = tvButton4;
    this.tvButton5 = tvButton5;
    this.tvButton6 = tvButton6;
    this.tvButton7 = tvButton7;
    this.tvButton8 = tvButton8;
    this.tvButton9 = tvButton9;
    this.tvButtonBack = tvButtonBack;
    this.viewGroupRootPasswordLocker = viewGroupRootPasswordLocker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoPasswordKeypadBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params for the root, so the
    // root only gets them once a caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoPasswordKeypadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here even when attaching is requested, so the attach happens once, through
    // addView below, and only after the layout params come from parent.
    View root = inflater.inflate(R.layout.octo_password_keypad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoPasswordKeypadBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order: fingerprint, then digits 0 to 9, then back. If several
    // views are missing, the error names the earliest one; for example, with tv_button_3 and
    // tv_button_back both absent, id stops at R.id.tv_button_3.
    missingId: {
      id = R.id.iv_fingerprint;
      // A view of another class at this id makes the assignment to the declared type throw
      // ClassCastException instead of the missing-view error.
      AppCompatImageView ivFingerprint = ViewBindings.findChildViewById(rootView, R.id.iv_fingerprint);
      if (ivFingerprint == null) {
        break missingId;
      }

      id = R.id.tv_button_0;
      AppCompatTextView tvButton0 = ViewBindings.findChildViewById(rootView, R.id.tv_button_0);
      if (tvButton0 == null) {
        break missingId;
      }

      id = R.id.tv_button_1;
      AppCompatTextView tvButton1 = ViewBindings.findChildViewById(rootView, R.id.tv_button_1);
      if (tvButton1 == null) {
        break missingId;
      }

      id = R.id.tv_button_2;
      AppCompatTextView tvButton2 = ViewBindings.findChildViewById(rootView, R.id.tv_button_2);
      if (tvButton2 == null) {
        break missingId;
      }

      id = R.id.tv_button_3;
      AppCompatTextView tvButton3 = ViewBindings.findChildViewById(rootView, R.id.tv_button_3);
      if (tvButton3 == null) {
        break missingId;
      }

      id = R.id.tv_button_4;
      AppCompatTextView tvButton4 = ViewBindings.findChildViewById(rootView, R.id.tv_button_4);
      if (tvButton4 == null) {
        break missingId;
      }

      id = R.id.tv_button_5;
      AppCompatTextView tvButton5 = ViewBindings.findChildViewById(rootView, R.id.tv_button_5);
      if (tvButton5 == null) {
        break missingId;
      }

      id = R.id.tv_button_6;
      AppCompatTextView tvButton6 = ViewBindings.findChildViewById(rootView, R.id.tv_button_6);
      if (tvButton6 == null) {
        break missingId;
      }

      id = R.id.tv_button_7;
      AppCompatTextView tvButton7 = ViewBindings.findChildViewById(rootView, R.id.tv_button_7);
      if (tvButton7 == null) {
        break missingId;
      }

      id = R.id.tv_button_8;
      AppCompatTextView tvButton8 = ViewBindings.findChildViewById(rootView, R.id.tv_button_8);
      if (tvButton8 == null) {
        break missingId;
      }

      id = R.id.tv_button_9;
      AppCompatTextView tvButton9 = ViewBindings.findChildViewById(rootView, R.id.tv_button_9);
      if (tvButton9 == null) {
        break missingId;
      }

      id = R.id.tv_button_back;
      AppCompatTextView tvButtonBack = ViewBindings.findChildViewById(rootView, R.id.tv_button_back);
      if (tvButtonBack == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException before
      // the object is built.
      ConstraintLayout viewGroupRootPasswordLocker = (ConstraintLayout) rootView;

      return new OctoPasswordKeypadBinding((ConstraintLayout) rootView, ivFingerprint, tvButton0,
          tvButton1, tvButton2, tvButton3, tvButton4, tvButton5, tvButton6, tvButton7, tvButton8,
          tvButton9, tvButtonBack, viewGroupRootPasswordLocker);
    }
    // id still holds the last id tried, so the name looked up is the missing view's, not the
    // root's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
