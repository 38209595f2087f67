/*
 * Binds the sheet_menu_item_grid layout, a LinearLayout root holding an AppCompatImageView icon
 * and a DefaultTextView title. inflate builds the view tree and hands its root to bind. bind looks
 * up each child by id and stops with the name of the first missing id, so a binding it returns has
 * no null field.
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

public final class SheetMenuItemGridBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imageIcon;

  @NonNull
  public final DefaultTextView textTitle;

  /**
   * Stores the views exactly as given and checks nothing; the static bind method is the one that
   * checks.
   */
  public SheetMenuItemGridBinding(@NonNull LinearLayout rootView,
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
  public static SheetMenuItemGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetMenuItemGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; the addView below attaches the
    // view when attachToParent is true, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.sheet_menu_item_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetMenuItemGridBinding bind(@NonNull View rootView) {
    // When a required child is missing, id holds its resource id.
    int id;
    // Each id is assigned just before its lookup, so a break out of this block leaves id naming
    // the child that was missing; reaching the return means both children were found.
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

      return new SheetMenuItemGridBinding((LinearLayout) rootView, imageIcon, textTitle);
    }
    // getResourceName returns the full resource name, so a missing title gives a message ending in
    // ":id/text_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
