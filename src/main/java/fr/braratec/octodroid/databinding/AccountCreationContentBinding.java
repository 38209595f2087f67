/*
 * Binds the account_creation_content layout: two container rows, each with an icon and a label,
 * plus an introduction text. inflate builds the layout unattached, adds it to the parent on
 * request and hands the root to bind. bind looks up all seven children by ID and throws a
 * NullPointerException naming the first missing one. AccountActivityBinding calls bind on the view
 * it finds under vg_account_creation.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class AccountCreationContentBinding implements ViewBinding {
  /**
   * Root of the included layout. bind casts the passed view to ConstraintLayout, so a root of
   * another type raises ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Every field is required: bind creates an instance only after each lookup succeeded, so none of
   * them is null.
   */
  @NonNull
  public final ConstraintLayout btnWithEmail;

  @NonNull
  public final ConstraintLayout btnWithGoogle;

  @NonNull
  public final AppCompatImageView ivEmailIcon;

  @NonNull
  public final AppCompatImageView ivGoogleIcon;

  @NonNull
  public final DefaultTextView tvEmail;

  @NonNull
  public final DefaultTextView tvGoogle;

  @NonNull
  public final DefaultTextView tvIntroduction;

  public AccountCreationContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnWithEmail, @NonNull ConstraintLayout btnWithGoogle,
      @NonNull AppCompatImageView ivEmailIcon, @NonNull AppCompatImageView ivGoogleIcon,
      @NonNull DefaultTextView tvEmail, @NonNull DefaultTextView tvGoogle,
      @NonNull DefaultTextView tvIntroduction) {
    this.rootView = rootView;
    this.btnWithEmail = btnWithEmail;
    this.btnWithGoogle = btnWithGoogle;
    this.ivEmailIcon = ivEmailIcon;
    this.ivGoogleIcon = ivGoogleIcon;
    this.tvEmail = tvEmail;
    this.tvGoogle = tvGoogle;
    this.tvIntroduction = tvIntroduction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountCreationContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountCreationContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added afterwards. parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.account_creation_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountCreationContentBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // A failed lookup breaks out with id set to the view it was looking for, skipping the
    // constructor call.
    missingId: {
      id = R.id.btn_with_email;
      ConstraintLayout btnWithEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnWithEmail == null) {
        break missingId;
      }

      id = R.id.btn_with_google;
      ConstraintLayout btnWithGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnWithGoogle == null) {
        break missingId;
      }

      id = R.id.iv_email_icon;
      AppCompatImageView ivEmailIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEmailIcon == null) {
        break missingId;
      }

      id = R.id.iv_google_icon;
      AppCompatImageView ivGoogleIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGoogleIcon == null) {
        break missingId;
      }

      id = R.id.tv_email;
      DefaultTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_google;
      DefaultTextView tvGoogle = ViewBindings.findChildViewById(rootView, id);
      if (tvGoogle == null) {
        break missingId;
      }

      id = R.id.tv_introduction;
      DefaultTextView tvIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduction == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the field order in this
      // class.
      return new AccountCreationContentBinding((ConstraintLayout) rootView, btnWithEmail,
          btnWithGoogle, ivEmailIcon, ivGoogleIcon, tvEmail, tvGoogle, tvIntroduction);
    }
    // Converts the numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
