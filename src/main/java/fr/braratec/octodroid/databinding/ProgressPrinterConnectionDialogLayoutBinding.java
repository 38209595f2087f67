/*
 * Binds the progress_printer_connection_dialog_layout views: a CardView root with a Lottie
 * animation, message and title labels and a LinearLayout container, and no cancel image. inflate
 * creates the views from the layout and hands the root to bind, which looks up the four children
 * in order and returns a binding whose final fields never change. Any missing child makes bind
 * throw a NullPointerException naming that child's ID.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class ProgressPrinterConnectionDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final CardView root;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final DefaultTextView tvMessage;

  @NonNull
  public final DefaultTextView tvTitle;

  @NonNull
  public final LinearLayout vgDialogContainer;

  /**
   * Same instance as root, since bind assigns both from rootView.
   */
  @NonNull
  public final CardView viewGroupRootPrinterConnectionProgressDialog;

  public ProgressPrinterConnectionDialogLayoutBinding(@NonNull CardView root,
      @NonNull LottieAnimationView lottieAnimationView, @NonNull DefaultTextView tvMessage,
      @NonNull DefaultTextView tvTitle, @NonNull LinearLayout vgDialogContainer,
      @NonNull CardView viewGroupRootPrinterConnectionProgressDialog) {
    this.root = root;
    this.lottieAnimationView = lottieAnimationView;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
    this.vgDialogContainer = vgDialogContainer;
    this.viewGroupRootPrinterConnectionProgressDialog = viewGroupRootPrinterConnectionProgressDialog;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static ProgressPrinterConnectionDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressPrinterConnectionDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attaching, so the parent only shapes the layout parameters. Attaching,
    // if requested, happens once below.
    View root = inflater.inflate(R.layout.progress_printer_connection_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressPrinterConnectionDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored in id before its search, and a null result breaks to the shared error path
    // with that ID. For example, id is tv_title when the animation and message were found but the
    // title was not.
    missingId: {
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
      LinearLayout vgDialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgDialogContainer == null) {
        break missingId;
      }

      // A root that is not a CardView is not reported by ID; this cast throws ClassCastException
      // instead.
      CardView viewGroupRootPrinterConnectionProgressDialog = (CardView) rootView;

      return new ProgressPrinterConnectionDialogLayoutBinding((CardView) rootView,
          lottieAnimationView, tvMessage, tvTitle, vgDialogContainer,
          viewGroupRootPrinterConnectionProgressDialog);
    }
    // Builds the error text from the resource name of the failed ID rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
