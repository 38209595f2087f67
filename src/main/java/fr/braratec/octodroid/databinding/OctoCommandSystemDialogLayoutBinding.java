/*
 * Binds the system command dialog layout, whose root must be a ConstraintLayout. The short inflate
 * overload calls the full one, which inflates octo_command_system_dialog_layout and passes the
 * root to bind. bind finds three required children in order and then casts the root. The first
 * child it cannot find is reported by resource name in a NullPointerException.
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
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerView;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

/**
 * A view binding class for the layout {@code /res/layout/octo_command_system_dialog_layout.xml}.
 */
public final class OctoCommandSystemDialogLayoutBinding implements ViewBinding
{
    /**
     * The root view returned by getRoot; it comes from the cast in bind and not from a lookup.
     */
    public final @NonNull ConstraintLayout rootConstraintLayout;
    public final @NonNull AppCompatImageView ivOctoprint;
    public final @NonNull SimpleRecyclerView recyclerView;
    public final @NonNull DefaultTextView tvLabel;

    public OctoCommandSystemDialogLayoutBinding(@NonNull ConstraintLayout rootConstraintLayout,
        @NonNull AppCompatImageView ivOctoprint, @NonNull SimpleRecyclerView recyclerView,
        @NonNull DefaultTextView tvLabel) {
      this.rootConstraintLayout = rootConstraintLayout;
      this.ivOctoprint = ivOctoprint;
      this.recyclerView = recyclerView;
      this.tvLabel = tvLabel;
    }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootConstraintLayout;
  }

  @NonNull
  public static OctoCommandSystemDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks here to the exception, with id still naming that view.
    missingId: {
      id = R.id.iv_octoprint;
      AppCompatImageView ivOctoprint = ViewBindings.findChildViewById(rootView, id);
      if (ivOctoprint == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      SimpleRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_label;
      DefaultTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // The cast runs only after all three children were found. A root of another type throws
      // ClassCastException instead of the missing-view exception.
      return new OctoCommandSystemDialogLayoutBinding((ConstraintLayout) rootView, ivOctoprint,
          recyclerView, tvLabel);
    }
    // Example: if recyclerView is absent, the message ends in ":id/recyclerView" and tv_label is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static OctoCommandSystemDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoCommandSystemDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout parameters; attaching happens afterwards so that bind receives
    // the dialog root. attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.octo_command_system_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
