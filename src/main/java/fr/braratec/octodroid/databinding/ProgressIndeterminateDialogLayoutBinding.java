/*
 * Binds the progress_indeterminate_dialog_layout views: a CardView root holding a cancel image, a
 * Lottie animation, message and title labels and a RelativeLayout container, with no progress bar.
 * inflate turns the layout resource into views and passes the root to bind, which fetches the five
 * children by ID in order. The first absent child ends the search, and a NullPointerException
 * carrying its resource name is thrown. Otherwise a binding with all fields set is returned.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class ProgressIndeterminateDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final CardView root;

  @NonNull
  public final AppCompatImageView ivCancel;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final DefaultTextView tvMessage;

  @NonNull
  public final DefaultTextView tvTitle;

  @NonNull
  public final RelativeLayout vgDialogContainer;

  /**
   * Refers to the same view as root, since both come from rootView.
   */
  @NonNull
  public final CardView viewGroupRootIndeterminateProgressDialog;

  public ProgressIndeterminateDialogLayoutBinding(@NonNull CardView root,
      @NonNull AppCompatImageView ivCancel, @NonNull LottieAnimationView lottieAnimationView,
      @NonNull DefaultTextView tvMessage, @NonNull DefaultTextView tvTitle,
      @NonNull RelativeLayout vgDialogContainer,
      @NonNull CardView viewGroupRootIndeterminateProgressDialog) {
    this.root = root;
    this.ivCancel = ivCancel;
    this.lottieAnimationView = lottieAnimationView;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
    this.vgDialogContainer = vgDialogContainer;
    this.viewGroupRootIndeterminateProgressDialog = viewGroupRootIndeterminateProgressDialog;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static ProgressIndeterminateDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressIndeterminateDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the explicit addView below is the only
    // place the view joins the parent.
    View root = inflater.inflate(R.layout.progress_indeterminate_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressIndeterminateDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups fixes which ID is reported when several are missing. With both
    // tv_message and tv_title absent, the break happens at tv_message and only that name appears.
    missingId: {
      id = R.id.iv_cancel;
      AppCompatImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.lottie_animation_view;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.tv_message;
      DefaultTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      DefaultTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vg_dialog_container;
      RelativeLayout vgDialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgDialogContainer == null) {
        break missingId;
      }

      // rootView must be a CardView. Otherwise this cast throws ClassCastException rather than the
      // missing-ID error.
      CardView viewGroupRootIndeterminateProgressDialog = (CardView) rootView;

      return new ProgressIndeterminateDialogLayoutBinding((CardView) rootView, ivCancel,
          lottieAnimationView, tvMessage, tvTitle, vgDialogContainer,
          viewGroupRootIndeterminateProgressDialog);
    }
    // id is the last value written before the break, which is the ID of the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
