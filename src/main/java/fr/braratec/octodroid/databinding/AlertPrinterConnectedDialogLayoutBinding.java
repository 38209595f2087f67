/*
 * Gives typed access to a dialog layout whose root is a CardView holding a ConstraintLayout
 * container, five DefaultTextView children and a Lottie animation view. inflate builds the tree
 * and passes it to bind, which looks up the seven children in field order. Any absent child aborts
 * the bind with an exception naming the first one missed in that order, even when several are
 * missing. The root CardView is stored twice, as root and as viewGroupRootPrinterConnectedDialog.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class AlertPrinterConnectedDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final CardView root;

  /**
   * Typed as DefaultTextView rather than as a button class, so only the text view API is available
   * through this field.
   */
  @NonNull
  public final DefaultTextView btnHomeXyz;

  @NonNull
  public final DefaultTextView btnOk;

  /**
   * A LottieAnimationView from the Lottie library; bind treats it as required like every other
   * child here.
   */
  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final DefaultTextView tvMessage;

  @NonNull
  public final DefaultTextView tvServerName;

  @NonNull
  public final DefaultTextView tvTitle;

  @NonNull
  public final ConstraintLayout vgDialogContainer;

  /**
   * Same object as root; bind assigns the cast root view to both.
   */
  @NonNull
  public final CardView viewGroupRootPrinterConnectedDialog;

  public AlertPrinterConnectedDialogLayoutBinding(@NonNull CardView root,
      @NonNull DefaultTextView btnHomeXyz, @NonNull DefaultTextView btnOk,
      @NonNull LottieAnimationView lottieAnimationView, @NonNull DefaultTextView tvMessage,
      @NonNull DefaultTextView tvServerName, @NonNull DefaultTextView tvTitle,
      @NonNull ConstraintLayout vgDialogContainer,
      @NonNull CardView viewGroupRootPrinterConnectedDialog) {
    this.root = root;
    this.btnHomeXyz = btnHomeXyz;
    this.btnOk = btnOk;
    this.lottieAnimationView = lottieAnimationView;
    this.tvMessage = tvMessage;
    this.tvServerName = tvServerName;
    this.tvTitle = tvTitle;
    this.vgDialogContainer = vgDialogContainer;
    this.viewGroupRootPrinterConnectedDialog = viewGroupRootPrinterConnectedDialog;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static AlertPrinterConnectedDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertPrinterConnectedDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the flag controls attachment; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.alert_printer_connected_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertPrinterConnectedDialogLayoutBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so that, after a break, it holds the id of the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.btn_home_xyz;
      DefaultTextView btnHomeXyz = ViewBindings.findChildViewById(rootView, id);
      if (btnHomeXyz == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      DefaultTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // Lookups run in field order, so if both this view and tv_message are missing, only
      // lottie_animation_view is reported.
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

      id = R.id.tv_server_name;
      DefaultTextView tvServerName = ViewBindings.findChildViewById(rootView, id);
      if (tvServerName == null) {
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

      // The root is cast rather than searched for; a non-CardView root throws ClassCastException.
      CardView viewGroupRootPrinterConnectedDialog = (CardView) rootView;

      return new AlertPrinterConnectedDialogLayoutBinding((CardView) rootView, btnHomeXyz, btnOk,
          lottieAnimationView, tvMessage, tvServerName, tvTitle, vgDialogContainer,
          viewGroupRootPrinterConnectedDialog);
    }
    // Turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
