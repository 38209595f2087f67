/*
 * Gives typed access to the progress_connection_dialog_layout views: a CardView root with two
 * image views, a Lottie animation, four DefaultTextView labels and a ConstraintLayout container.
 * Callers get an instance from inflate, which builds the layout from the resource and passes it to
 * bind, or from bind on a view that is already inflated. bind checks the eight child IDs in a
 * fixed order and stops at the first missing one, so the exception names exactly one ID. Fields
 * are final and set once in the constructor, so a binding never changes after creation.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class ProgressConnectionDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final CardView root;

  @NonNull
  public final AppCompatImageView ivCancel;

  @NonNull
  public final AppCompatImageView ivNextIp;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final DefaultTextView tvAddress;

  @NonNull
  public final DefaultTextView tvNetwork;

  @NonNull
  public final DefaultTextView tvStep;

  @NonNull
  public final DefaultTextView tvTitle;

  @NonNull
  public final ConstraintLayout vgDialogContainer;

  /**
   * This is the same object as root, because bind fills both from one cast of rootView. Either
   * reference may be used.
   */
  @NonNull
  public final CardView viewGroupRootConnectionProgressDialog;

  public ProgressConnectionDialogLayoutBinding(@NonNull CardView root,
      @NonNull AppCompatImageView ivCancel, @NonNull AppCompatImageView ivNextIp,
      @NonNull LottieAnimationView lottieAnimationView, @NonNull DefaultTextView tvAddress,
      @NonNull DefaultTextView tvNetwork, @NonNull DefaultTextView tvStep,
      @NonNull DefaultTextView tvTitle, @NonNull ConstraintLayout vgDialogContainer,
      @NonNull CardView viewGroupRootConnectionProgressDialog) {
    this.root = root;
    this.ivCancel = ivCancel;
    this.ivNextIp = ivNextIp;
    this.lottieAnimationView = lottieAnimationView;
    this.tvAddress = tvAddress;
    this.tvNetwork = tvNetwork;
    this.tvStep = tvStep;
    this.tvTitle = tvTitle;
    this.vgDialogContainer = vgDialogContainer;
    this.viewGroupRootConnectionProgressDialog = viewGroupRootConnectionProgressDialog;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static ProgressConnectionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressConnectionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here. The one-argument inflate passes null and
    // false, so it skips the addView step and returns a detached view.
    View root = inflater.inflate(R.layout.progress_connection_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressConnectionDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes the ID it is about to look up into id before searching, so a break leaves
    // id at the view that was not found. For example, if tv_step is absent, the five earlier
    // lookups succeed and id ends as R.id.tv_step.
    missingId: {
      id = R.id.iv_cancel;
      AppCompatImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_next_ip;
      AppCompatImageView ivNextIp = ViewBindings.findChildViewById(rootView, id);
      if (ivNextIp == null) {
        break missingId;
      }

      id = R.id.lottie_animation_view;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.tv_address;
      DefaultTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_network;
      DefaultTextView tvNetwork = ViewBindings.findChildViewById(rootView, id);
      if (tvNetwork == null) {
        break missingId;
      }

      id = R.id.tv_step;
      DefaultTextView tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      id = R.id.tv_title;
      DefaultTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vg_dialog_container;
      ConstraintLayout vgDialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgDialogContainer == null) {
        break missingId;
      }

      // The root itself is never looked up by ID. A root that is not a CardView fails here with
      // ClassCastException instead of the missing-ID error.
      CardView viewGroupRootConnectionProgressDialog = (CardView) rootView;

      return new ProgressConnectionDialogLayoutBinding((CardView) rootView, ivCancel, ivNextIp,
          lottieAnimationView, tvAddress, tvNetwork, tvStep, tvTitle, vgDialogContainer,
          viewGroupRootConnectionProgressDialog);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
