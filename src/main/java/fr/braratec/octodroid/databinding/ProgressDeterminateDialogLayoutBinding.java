/*
 * Binds the progress_determinate_dialog_layout views: a CardView root holding a cancel image, a
 * Lottie animation, a NumberProgressBar, message and title labels and a RelativeLayout container.
 * inflate builds the view tree from the layout and hands its root to bind, which resolves the six
 * child IDs in order and wraps them in an immutable binding. A missing child stops the lookup at
 * that point and raises a NullPointerException naming its ID, so a half-filled binding is never
 * returned.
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
import fr.braratec.octodroid.ui.view.progress.NumberProgressBar;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class ProgressDeterminateDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final CardView root;

  @NonNull
  public final AppCompatImageView ivCancel;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final NumberProgressBar pbLoading;

  @NonNull
  public final DefaultTextView tvMessage;

  @NonNull
  public final DefaultTextView tvTitle;

  @NonNull
  public final RelativeLayout vgDialogContainer;

  /**
   * Holds the same CardView as root, taken from the same rootView cast.
   */
  @NonNull
  public final CardView viewGroupRootDeterminateProgressDialog;

  public ProgressDeterminateDialogLayoutBinding(@NonNull CardView root,
      @NonNull AppCompatImageView ivCancel, @NonNull LottieAnimationView lottieAnimationView,
      @NonNull NumberProgressBar pbLoading, @NonNull DefaultTextView tvMessage,
      @NonNull DefaultTextView tvTitle, @NonNull RelativeLayout vgDialogContainer,
      @NonNull CardView viewGroupRootDeterminateProgressDialog) {
    this.root = root;
    this.ivCancel = ivCancel;
    this.lottieAnimationView = lottieAnimationView;
    this.pbLoading = pbLoading;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
    this.vgDialogContainer = vgDialogContainer;
    this.viewGroupRootDeterminateProgressDialog = viewGroupRootDeterminateProgressDialog;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static ProgressDeterminateDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressDeterminateDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Adding the view is left to the check below,
    // so it happens at most once.
    View root = inflater.inflate(R.layout.progress_determinate_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressDeterminateDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup share one error path. id is set before each
    // search, so after a break it is the ID of the missing view. For example, it is
    // R.id.pb_loading when the progress bar is absent but the cancel image and animation were
    // found.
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

      id = R.id.pb_loading;
      NumberProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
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

      // No lookup guards the root itself, so a layout whose root is not a CardView throws
      // ClassCastException here.
      CardView viewGroupRootDeterminateProgressDialog = (CardView) rootView;

      return new ProgressDeterminateDialogLayoutBinding((CardView) rootView, ivCancel,
          lottieAnimationView, pbLoading, tvMessage, tvTitle, vgDialogContainer,
          viewGroupRootDeterminateProgressDialog);
    }
    // Converts the failed ID to its resource name so the exception text identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
