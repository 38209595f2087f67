/*
 * Gives typed access to a dialog layout whose root is a CardView holding a LinearLayout container
 * with title and message text views. inflate creates the tree and passes it to bind, which looks
 * up the three children in order and builds the binding only if all are present. A missing child
 * triggers an exception naming the first one not found. The root CardView is exposed both as root
 * and as viewGroupRootPrintingCompletedDialog.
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

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class DialogPrintingCompletedDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final CardView root;

  @NonNull
  public final DefaultTextView tvMessage;

  @NonNull
  public final DefaultTextView tvTitle;

  /**
   * Typed as LinearLayout, so if the layout used another container for this id the generic lookup
   * in bind would throw ClassCastException at its assignment.
   */
  @NonNull
  public final LinearLayout vgDialogContainer;

  @NonNull
  public final CardView viewGroupRootPrintingCompletedDialog;

  public DialogPrintingCompletedDialogLayoutBinding(@NonNull CardView root,
      @NonNull DefaultTextView tvMessage, @NonNull DefaultTextView tvTitle,
      @NonNull LinearLayout vgDialogContainer,
      @NonNull CardView viewGroupRootPrintingCompletedDialog) {
    this.root = root;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
    this.vgDialogContainer = vgDialogContainer;
    this.viewGroupRootPrintingCompletedDialog = viewGroupRootPrintingCompletedDialog;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static DialogPrintingCompletedDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrintingCompletedDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; a true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_printing_completed_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrintingCompletedDialogLayoutBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it still names the missing view.
    int id;
    missingId: {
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

      // The root is cast, not looked up; a non-CardView root throws ClassCastException.
      CardView viewGroupRootPrintingCompletedDialog = (CardView) rootView;

      return new DialogPrintingCompletedDialogLayoutBinding((CardView) rootView, tvMessage, tvTitle,
          vgDialogContainer, viewGroupRootPrintingCompletedDialog);
    }
    // Resolves the missing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
