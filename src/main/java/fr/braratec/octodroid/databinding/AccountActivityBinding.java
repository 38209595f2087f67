/*
 * Binds the views of the account_activity layout to typed fields so callers reach them without
 * repeated lookups. inflate creates the layout unattached, optionally adds it to the given parent,
 * and passes the root to bind, which looks up each child by ID. If a required child is absent,
 * bind stops and throws a NullPointerException naming the resource. The four icon guidelines, the
 * background and the title are kept even when null. The three included sections are wrapped in
 * their own binding classes, whose bind methods run their own required checks.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

import pl.droidsonroids.gif.GifImageView;

public final class AccountActivityBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot. vgAccountActivityRoot refers to the same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The four icon guidelines, ivBackground and tvTitle are stored without a null check, so code
   * using them must test for null first.
   */
  @Nullable
  public final Guideline guidelineIconBottom;

  @Nullable
  public final Guideline guidelineIconLeft;

  @Nullable
  public final Guideline guidelineIconRight;

  @Nullable
  public final Guideline guidelineIconTop;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final AppCompatImageView ivAppIcon;

  @Nullable
  public final GifImageView ivBackground;

  @NonNull
  public final ConstraintLayout pbLoading;

  @NonNull
  public final DefaultTextView tvIntroductionReadMore;

  @Nullable
  public final DefaultTextView tvTitle;

  @NonNull
  public final ConstraintLayout vgAccountActivityRoot;

  /**
   * Nested bindings for the three included sections, each built from the child view found under
   * its include ID.
   */
  @NonNull
  public final AccountCreationContentBinding vgAccountCreation;

  @NonNull
  public final AccountSignUpFormBinding vgAccountSignUpForm;

  @NonNull
  public final AccountSignedInContentBinding vgAccountSignedIn;

  @NonNull
  public final ConstraintLayout vgContent;

  /**
   * Parameter order differs from field order: guidelineBottom comes right after rootView, ahead of
   * the icon guidelines. bind passes its arguments in this order.
   */
  public AccountActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineBottom,
      @Nullable Guideline guidelineIconBottom, @Nullable Guideline guidelineIconLeft,
      @Nullable Guideline guidelineIconRight, @Nullable Guideline guidelineIconTop,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull Guideline guidelineTop,
      @NonNull AppCompatImageView ivAppIcon, @Nullable GifImageView ivBackground,
      @NonNull ConstraintLayout pbLoading, @NonNull DefaultTextView tvIntroductionReadMore,
      @Nullable DefaultTextView tvTitle, @NonNull ConstraintLayout vgAccountActivityRoot,
      @NonNull AccountCreationContentBinding vgAccountCreation,
      @NonNull AccountSignUpFormBinding vgAccountSignUpForm,
      @NonNull AccountSignedInContentBinding vgAccountSignedIn,
      @NonNull ConstraintLayout vgContent) {
    this.rootView = rootView;
    this.guidelineIconBottom = guidelineIconBottom;
    this.guidelineIconLeft = guidelineIconLeft;
    this.guidelineIconRight = guidelineIconRight;
    this.guidelineIconTop = guidelineIconTop;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineTop = guidelineTop;
    this.guidelineBottom = guidelineBottom;
    this.ivAppIcon = ivAppIcon;
    this.ivBackground = ivBackground;
    this.pbLoading = pbLoading;
    this.tvIntroductionReadMore = tvIntroductionReadMore;
    this.tvTitle = tvTitle;
    this.vgAccountActivityRoot = vgAccountActivityRoot;
    this.vgAccountCreation = vgAccountCreation;
    this.vgAccountSignUpForm = vgAccountSignUpForm;
    this.vgAccountSignedIn = vgAccountSignedIn;
    this.vgContent = vgContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added by hand afterwards. parent must be
    // non-null when attachToParent is true, or addView fails.
    View root = inflater.inflate(R.layout.account_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountActivityBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // Any failed required lookup breaks out of this labeled block. That skips the return and
    // reaches the error path with the current id.
    missingId: {
      id = R.id.guideline_bottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      // Optional lookups still overwrite id, but the next required lookup sets it again before its
      // check. So the reported ID is always the one that was missing.
      id = R.id.guideline_icon_bottom;
      Guideline guidelineIconBottom = ViewBindings.findChildViewById(rootView, id);

      id = R.id.guideline_icon_left;
      Guideline guidelineIconLeft = ViewBindings.findChildViewById(rootView, id);

      id = R.id.guideline_icon_right;
      Guideline guidelineIconRight = ViewBindings.findChildViewById(rootView, id);

      id = R.id.guideline_icon_top;
      Guideline guidelineIconTop = ViewBindings.findChildViewById(rootView, id);

      id = R.id.guideline_left;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.iv_app_icon;
      AppCompatImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.iv_background;
      GifImageView ivBackground = ViewBindings.findChildViewById(rootView, id);

      id = R.id.pb_loading;
      ConstraintLayout pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tv_introduction_read_more;
      DefaultTextView tvIntroductionReadMore = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroductionReadMore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      DefaultTextView tvTitle = ViewBindings.findChildViewById(rootView, id);

      // The root itself is exposed as vgAccountActivityRoot. This cast assumes the root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      ConstraintLayout vgAccountActivityRoot = (ConstraintLayout) rootView;

      id = R.id.vg_account_creation;
      View vgAccountCreation = ViewBindings.findChildViewById(rootView, id);
      if (vgAccountCreation == null) {
        break missingId;
      }
      // Binding the include right after its null check means a missing view inside that included
      // layout throws from AccountCreationContentBinding.bind before the later lookups run.
      AccountCreationContentBinding binding_vgAccountCreation = AccountCreationContentBinding.bind(vgAccountCreation);

      id = R.id.vg_account_sign_up_form;
      View vgAccountSignUpForm = ViewBindings.findChildViewById(rootView, id);
      if (vgAccountSignUpForm == null) {
        break missingId;
      }
      // Same pattern: the sign-up form's own required views are checked here, before
      // vg_account_signed_in is looked up.
      AccountSignUpFormBinding binding_vgAccountSignUpForm = AccountSignUpFormBinding.bind(vgAccountSignUpForm);

      id = R.id.vg_account_signed_in;
      View vgAccountSignedIn = ViewBindings.findChildViewById(rootView, id);
      if (vgAccountSignedIn == null) {
        break missingId;
      }
      AccountSignedInContentBinding binding_vgAccountSignedIn = AccountSignedInContentBinding.bind(vgAccountSignedIn);

      id = R.id.vg_content;
      ConstraintLayout vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      return new AccountActivityBinding((ConstraintLayout) rootView, guidelineBottom,
          guidelineIconBottom, guidelineIconLeft, guidelineIconRight, guidelineIconTop,
          guidelineLeft, guidelineRight, guidelineTop, ivAppIcon, ivBackground, pbLoading,
          tvIntroductionReadMore, tvTitle, vgAccountActivityRoot, binding_vgAccountCreation,
          binding_vgAccountSignUpForm, binding_vgAccountSignedIn, vgContent);
    }
    // Reached only through a break. The numeric ID is turned into its resource name, in
    // package:id/entry form, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
