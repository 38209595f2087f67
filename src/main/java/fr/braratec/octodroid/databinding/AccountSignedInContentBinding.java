/*
 * Holds typed references to the views of the account_signed_in_content layout, whose root is a
 * ScrollView. Both inflate methods create the view tree and then call bind, and bind can also be
 * called on a tree inflated elsewhere. bind looks up fifteen descendant views by id and passes
 * them, with the root, to the constructor. A binding is only built once every lookup has
 * succeeded, so none of its fields ends up null through bind, and the final fields tie each object
 * to one view tree.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class AccountSignedInContentBinding implements ViewBinding {
  /**
   * The outermost view of the layout, the same object bind was given. It is cast rather than
   * looked up by id.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final FrameLayout btnBackup;

  @NonNull
  public final FrameLayout btnRestore;

  @NonNull
  public final FrameLayout btnSignOut;

  @NonNull
  public final AppCompatCheckBox cbxAutomaticBackup;

  @NonNull
  public final AppCompatCheckBox cbxAutomaticRestore;

  @NonNull
  public final CardView cvSignedAs;

  @NonNull
  public final AppCompatImageView ivBackup;

  @NonNull
  public final AppCompatImageView ivRestore;

  @NonNull
  public final AppCompatImageView ivSignOut;

  @NonNull
  public final DefaultTextView tvBackup;

  @NonNull
  public final DefaultTextView tvLogout;

  @NonNull
  public final DefaultTextView tvRestore;

  @NonNull
  public final DefaultTextView tvSignedAs;

  @NonNull
  public final LinearLayout vgAutomaticBackup;

  @NonNull
  public final LinearLayout vgAutomaticRestore;

  public AccountSignedInContentBinding(@NonNull ScrollView rootView,
      @NonNull FrameLayout btnBackup, @NonNull FrameLayout btnRestore,
      @NonNull FrameLayout btnSignOut, @NonNull AppCompatCheckBox cbxAutomaticBackup,
      @NonNull AppCompatCheckBox cbxAutomaticRestore, @NonNull CardView cvSignedAs,
      @NonNull AppCompatImageView ivBackup, @NonNull AppCompatImageView ivRestore,
      @NonNull AppCompatImageView ivSignOut, @NonNull DefaultTextView tvBackup,
      @NonNull DefaultTextView tvLogout, @NonNull DefaultTextView tvRestore,
      @NonNull DefaultTextView tvSignedAs, @NonNull LinearLayout vgAutomaticBackup,
      @NonNull LinearLayout vgAutomaticRestore) {
    this.rootView = rootView;
    this.btnBackup = btnBackup;
    this.btnRestore = btnRestore;
    this.btnSignOut = btnSignOut;
    this.cbxAutomaticBackup = cbxAutomaticBackup;
    this.cbxAutomaticRestore = cbxAutomaticRestore;
    this.cvSignedAs = cvSignedAs;
    this.ivBackup = ivBackup;
    this.ivRestore = ivRestore;
    this.ivSignOut = ivSignOut;
    this.tvBackup = tvBackup;
    this.tvLogout = tvLogout;
    this.tvRestore = tvRestore;
    this.tvSignedAs = tvSignedAs;
    this.vgAutomaticBackup = vgAutomaticBackup;
    this.vgAutomaticRestore = vgAutomaticRestore;
  }

  /**
   * Returns the ScrollView root, which is the view a caller attaches or shows when inflate was
   * called without attaching.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout parameters from a container and is left
   * unattached.
   */
  @NonNull
  public static AccountSignedInContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountSignedInContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the parent is used only to build the root's
    // layout parameters. Attaching by hand afterwards keeps bind working on the inflated root,
    // because LayoutInflater returns the parent instead when it attaches.
    View root = inflater.inflate(R.layout.account_signed_in_content, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountSignedInContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Each successful lookup falls through to the next. The first null breaks out of the labeled
    // block, which skips construction and leaves id holding the failed id. Because the order is
    // fixed, only the first missing view in that order is reported, even when several are absent.
    missingId: {
      id = R.id.btn_backup;
      // findChildViewById searches beneath rootView and returns null when no view has the id. The
      // result is cast to the declared type at assignment, so a view of another class under this
      // id throws ClassCastException here.
      FrameLayout btnBackup = ViewBindings.findChildViewById(rootView, id);
      if (btnBackup == null) {
        break missingId;
      }

      id = R.id.btn_restore;
      FrameLayout btnRestore = ViewBindings.findChildViewById(rootView, id);
      if (btnRestore == null) {
        break missingId;
      }

      id = R.id.btn_sign_out;
      FrameLayout btnSignOut = ViewBindings.findChildViewById(rootView, id);
      if (btnSignOut == null) {
        break missingId;
      }

      id = R.id.cbx_automatic_backup;
      AppCompatCheckBox cbxAutomaticBackup = ViewBindings.findChildViewById(rootView, id);
      if (cbxAutomaticBackup == null) {
        break missingId;
      }

      id = R.id.cbx_automatic_restore;
      AppCompatCheckBox cbxAutomaticRestore = ViewBindings.findChildViewById(rootView, id);
      if (cbxAutomaticRestore == null) {
        break missingId;
      }

      id = R.id.cv_signed_as;
      CardView cvSignedAs = ViewBindings.findChildViewById(rootView, id);
      if (cvSignedAs == null) {
        break missingId;
      }

      id = R.id.iv_backup;
      AppCompatImageView ivBackup = ViewBindings.findChildViewById(rootView, id);
      if (ivBackup == null) {
        break missingId;
      }

      id = R.id.iv_restore;
      AppCompatImageView ivRestore = ViewBindings.findChildViewById(rootView, id);
      if (ivRestore == null) {
        break missingId;
      }

      id = R.id.iv_sign_out;
      AppCompatImageView ivSignOut = ViewBindings.findChildViewById(rootView, id);
      if (ivSignOut == null) {
        break missingId;
      }

      id = R.id.tv_backup;
      DefaultTextView tvBackup = ViewBindings.findChildViewById(rootView, id);
      if (tvBackup == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      DefaultTextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_restore;
      DefaultTextView tvRestore = ViewBindings.findChildViewById(rootView, id);
      if (tvRestore == null) {
        break missingId;
      }

      id = R.id.tv_signed_as;
      DefaultTextView tvSignedAs = ViewBindings.findChildViewById(rootView, id);
      if (tvSignedAs == null) {
        break missingId;
      }

      id = R.id.vg_automatic_backup;
      LinearLayout vgAutomaticBackup = ViewBindings.findChildViewById(rootView, id);
      if (vgAutomaticBackup == null) {
        break missingId;
      }

      id = R.id.vg_automatic_restore;
      LinearLayout vgAutomaticRestore = ViewBindings.findChildViewById(rootView, id);
      if (vgAutomaticRestore == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed. A root that is not a ScrollView fails with
      // ClassCastException at this cast rather than with the missing-view error.
      return new AccountSignedInContentBinding((ScrollView) rootView, btnBackup, btnRestore,
          btnSignOut, cbxAutomaticBackup, cbxAutomaticRestore, cvSignedAs, ivBackup, ivRestore,
          ivSignOut, tvBackup, tvLogout, tvRestore, tvSignedAs, vgAutomaticBackup,
          vgAutomaticRestore);
    }
    // Converts the numeric id into its full resource name, so the message names the missing view
    // instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing, so a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
