/*
 * Binds the sheet_menu_item_linear layout, a LinearLayout root with an AppCompatImageView icon and
 * a DefaultTextView title. The inflate overloads create the views and pass the root to bind. bind
 * finds each required child by id, and it throws if one is absent instead of returning a binding
 * with a null field.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class SheetMenuItemLinearBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imageIcon;

  @NonNull
  public final DefaultTextView textTitle;

  /**
   * Takes the views as given; the lookups and the error on missing children happen in bind.
   */
  public SheetMenuItemLinearBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imageIcon, @NonNull DefaultTextView textTitle) {
    this.rootView = rootView;
    this.imageIcon = imageIcon;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetMenuItemLinearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetMenuItemLinearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in this call whatever the caller asked; a true attachToParent is handled
    // by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.sheet_menu_item_linear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetMenuItemLinearBinding bind(@NonNull View rootView) {
    // When a required child is missing, id holds its resource id.
    int id;
    // The icon is looked up before the title, so when both are absent the error names image_icon;
    // id always holds the id of the lookup that just ran.
    missingId: {
      id = R.id.image_icon;
      AppCompatImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.text_title;
      DefaultTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after both children are found, and it throws
      // ClassCastException if the root is another kind of view.
      return new SheetMenuItemLinearBinding((LinearLayout) rootView, imageIcon, textTitle);
    }
    // The id is turned into its full resource name, for example one ending in ":id/image_icon", so
    // the message says which child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
