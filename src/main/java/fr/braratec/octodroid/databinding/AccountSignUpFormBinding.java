/*
 * Binds the account_sign_up_form layout: email, password and password-confirmation inputs with
 * their TextInputLayout fields, a checkbox row, a sign-up container with icon and label, a
 * lost-password text and an introduction text. inflate creates the layout unattached, adds it to
 * the parent on request and then calls bind. bind looks up the thirteen children one after another
 * by ID. It stops at the first missing one with a NullPointerException that names it.
 * AccountActivityBinding runs bind on the view under vg_account_sign_up_form.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.edit.DefaultTextInputEditText;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class AccountSignUpFormBinding implements ViewBinding {
  /**
   * Root of the form. bind casts the passed view to ConstraintLayout, so it must be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as a FrameLayout. The generic result of findChildViewById is checked at assignment, so a
   * view of another type under btn_sign_up raises ClassCastException.
   */
  @NonNull
  public final FrameLayout btnSignUp;

  @NonNull
  public final AppCompatCheckBox cbxAccountExisting;

  /**
   * The three edit fields and the three TextInputLayout fields are separate references, each found
   * by its own ID.
   */
  @NonNull
  public final DefaultTextInputEditText edtEmail;

  @NonNull
  public final DefaultTextInputEditText edtPassword;

  @NonNull
  public final DefaultTextInputEditText edtPasswordConfirm;

  @NonNull
  public final AppCompatImageView ivSignUp;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilPassword;

  @NonNull
  public final TextInputLayout tilPasswordConfirm;

  /**
   * A plain AppCompatTextView, unlike the other texts here, which use DefaultTextView.
   */
  @NonNull
  public final AppCompatTextView tvPasswordLost;

  @NonNull
  public final DefaultTextView tvSignUp;

  @NonNull
  public final DefaultTextView tvSignUpIntroduction;

  /**
   * Row for the existing-account option, held apart from cbxAccountExisting.
   */
  @NonNull
  public final LinearLayout vgAccountExisting;

  /**
   * Arguments come in the same order as the fields are declared, and bind passes them in that
   * order.
   */
  public AccountSignUpFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnSignUp, @NonNull AppCompatCheckBox cbxAccountExisting,
      @NonNull DefaultTextInputEditText edtEmail, @NonNull DefaultTextInputEditText edtPassword,
      @NonNull DefaultTextInputEditText edtPasswordConfirm, @NonNull AppCompatImageView ivSignUp,
      @NonNull TextInputLayout tilEmail, @NonNull TextInputLayout tilPassword,
      @NonNull TextInputLayout tilPasswordConfirm, @NonNull AppCompatTextView tvPasswordLost,
      @NonNull DefaultTextView tvSignUp, @NonNull DefaultTextView tvSignUpIntroduction,
      @NonNull LinearLayout vgAccountExisting) {
    this.rootView = rootView;
    this.btnSignUp = btnSignUp;
    this.cbxAccountExisting = cbxAccountExisting;
    this.edtEmail = edtEmail;
    this.edtPassword = edtPassword;
    this.edtPasswordConfirm = edtPasswordConfirm;
    this.ivSignUp = ivSignUp;
    this.tilEmail = tilEmail;
    this.tilPassword = tilPassword;
    this.tilPasswordConfirm = tilPasswordConfirm;
    this.tvPasswordLost = tvPasswordLost;
    this.tvSignUp = tvSignUp;
    this.tvSignUpIntroduction = tvSignUpIntroduction;
    this.vgAccountExisting = vgAccountExisting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountSignUpFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountSignUpFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added afterwards. parent must be non-null when attachToParent is
    // true, or addView fails.
    View root = inflater.inflate(R.layout.account_sign_up_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountSignUpFormBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // A failed required lookup breaks out of this block with id still holding the missing view's
    // ID.
    missingId: {
      id = R.id.btn_sign_up;
      FrameLayout btnSignUp = ViewBindings.findChildViewById(rootView, id);
      if (btnSignUp == null) {
        break missingId;
      }

      id = R.id.cbx_account_existing;
      AppCompatCheckBox cbxAccountExisting = ViewBindings.findChildViewById(rootView, id);
      if (cbxAccountExisting == null) {
        break missingId;
      }

      id = R.id.edt_email;
      DefaultTextInputEditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.edt_password;
      DefaultTextInputEditText edtPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtPassword == null) {
        break missingId;
      }

      // Each check runs before the next lookup. So when several views are missing, only the first
      // one in this order is reported.
      id = R.id.edt_password_confirm;
      DefaultTextInputEditText edtPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (edtPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.iv_sign_up;
      AppCompatImageView ivSignUp = ViewBindings.findChildViewById(rootView, id);
      if (ivSignUp == null) {
        break missingId;
      }

      id = R.id.til_email;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.til_password;
      TextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilPassword == null) {
        break missingId;
      }

      id = R.id.til_password_confirm;
      TextInputLayout tilPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tilPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.tv_password_lost;
      AppCompatTextView tvPasswordLost = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordLost == null) {
        break missingId;
      }

      id = R.id.tv_sign_up;
      DefaultTextView tvSignUp = ViewBindings.findChildViewById(rootView, id);
      if (tvSignUp == null) {
        break missingId;
      }

      id = R.id.tv_sign_up_introduction;
      DefaultTextView tvSignUpIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvSignUpIntroduction == null) {
        break missingId;
      }

      id = R.id.vg_account_existing;
      LinearLayout vgAccountExisting = ViewBindings.findChildViewById(rootView, id);
      if (vgAccountExisting == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned views.
      return new AccountSignUpFormBinding((ConstraintLayout) rootView, btnSignUp, cbxAccountExisting,
          edtEmail, edtPassword, edtPasswordConfirm, ivSignUp, tilEmail, tilPassword,
          tilPasswordConfirm, tvPasswordLost, tvSignUp, tvSignUpIntroduction, vgAccountExisting);
    }
    // Turns the missing numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
