/*
 * Binds the selection dialog layout to typed references: a card holding a title text, a recycler
 * list and an inner constraint container. inflate builds the view tree from
 * R.layout.dialog_selection_layout and passes it to bind. bind looks up each required child by id
 * and throws a NullPointerException naming the first one it cannot find. Callers reach the tree's
 * root through getRoot.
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

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerView;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class DialogSelectionLayoutBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final SimpleRecyclerView rcvContent;

  @NonNull
  public final DefaultTextView tvTitle;

  @NonNull
  public final ConstraintLayout vgDialogContainer;

  /**
   * Holds the same CardView object as rootView, since the layout root carries its own id and is
   * exposed under that name as well.
   */
  @NonNull
  public final CardView viewGroupRootDialogSelectionLayout;

  public DialogSelectionLayoutBinding(@NonNull CardView rootView,
      @NonNull SimpleRecyclerView rcvContent, @NonNull DefaultTextView tvTitle,
      @NonNull ConstraintLayout vgDialogContainer, @NonNull CardView viewGroupRootDialogSelectionLayout) {
    this.rootView = rootView;
    this.rcvContent = rcvContent;
    this.tvTitle = tvTitle;
    this.vgDialogContainer = vgDialogContainer;
    this.viewGroupRootDialogSelectionLayout = viewGroupRootDialogSelectionLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it; attaching
    // happens in the next step, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_selection_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectionLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so after a break id names the view that was
    // missing. Lookups run in the order listed, so when several views are absent the first in this
    // order is the one reported.
    missingId: {
      id = R.id.rcv_content;
      SimpleRecyclerView rcvContent = ViewBindings.findChildViewById(rootView, id);
      if (rcvContent == null) {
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

      // The cast throws ClassCastException if the inflated root is not a CardView.
      CardView viewGroupRootDialogSelectionLayout = (CardView) rootView;

      return new DialogSelectionLayoutBinding((CardView) rootView, rcvContent, tvTitle,
          vgDialogContainer, viewGroupRootDialogSelectionLayout);
    }
    // Reached only through a break; getResourceName turns the stored numeric id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
