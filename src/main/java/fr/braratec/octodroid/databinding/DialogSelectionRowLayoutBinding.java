/*
 * Binds the selection row layout, whose root is itself a DefaultTextView, so there are no child
 * lookups: bind checks the view for null, casts it and exposes it both as rootView and as tvLabel.
 * inflate builds the row from R.layout.dialog_selection_row_layout, attaches it if asked, and
 * passes it to bind.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class DialogSelectionRowLayoutBinding implements ViewBinding {
  @NonNull
  public final DefaultTextView rootView;

  @NonNull
  public final DefaultTextView tvLabel;

  public DialogSelectionRowLayoutBinding(@NonNull DefaultTextView rootView,
      @NonNull DefaultTextView tvLabel) {
    this.rootView = rootView;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public DefaultTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectionRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectionRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here; with attachToParent true the parent must be
    // non-null for the addView call.
    View root = inflater.inflate(R.layout.dialog_selection_row_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectionRowLayoutBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a binding holding null fields would be
    // built; instead a null view fails here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvLabel and rootView are the same object; a root of any other type throws
    // ClassCastException.
    DefaultTextView tvLabel = (DefaultTextView) rootView;

    return new DialogSelectionRowLayoutBinding((DefaultTextView) rootView, tvLabel);
  }
}
