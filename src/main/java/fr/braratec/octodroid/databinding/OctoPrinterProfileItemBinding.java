/*
 * Inflates or wraps the profile item layout and exposes its icon, its create icon and its index
 * text as typed final fields. Both inflate overloads lead to bind. bind finds the three children
 * by id below the root and only then builds the binding, so a returned instance has no null field.
 * The root must be a ConstraintLayout, and it is stored twice, as rootView and
 * viewGroupRootProfileItem.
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
import fr.braratec.octodroid.ui.view.image.CircleImageView;
import fr.braratec.octodroid.ui.view.text.SquareHTextView;

public final class OctoPrinterProfileItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivItemIcon;

  @NonNull
  public final AppCompatImageView ivItemIconCreate;

  @NonNull
  public final SquareHTextView tvItemIndex;

  @NonNull
  public final ConstraintLayout viewGroupRootProfileItem;

  /**
   * Stores the five references unchecked; bind passes the same root as both the first and the last
   * argument.
   */
  public OctoPrinterProfileItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivItemIcon, @NonNull AppCompatImageView ivItemIconCreate,
      @NonNull SquareHTextView tvItemIndex, @NonNull ConstraintLayout viewGroupRootProfileItem) {
    this.rootView = rootView;
    this.ivItemIcon = ivItemIcon;
    this.ivItemIconCreate = ivItemIconCreate;
    this.tvItemIndex = tvItemIndex;
    this.viewGroupRootProfileItem = viewGroupRootProfileItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoPrinterProfileItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means the root's layout_* attributes from the XML are not applied to the
    // returned view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoPrinterProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind always receives the layout's own root; parent only
    // provides layout params, and attaching is done on the next lines, which need a non-null
    // parent.
    View root = inflater.inflate(R.layout.octo_printer_profile_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoPrinterProfileItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then names it in the exception.
    int id;
    missingId: {
      // Lookups run as iv_item_icon, then iv_item_icon_create, then tv_item_index. With both icons
      // missing, the message names iv_item_icon.
      id = R.id.iv_item_icon;
      CircleImageView ivItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivItemIcon == null) {
        break missingId;
      }

      id = R.id.iv_item_icon_create;
      AppCompatImageView ivItemIconCreate = ViewBindings.findChildViewById(rootView, id);
      if (ivItemIconCreate == null) {
        break missingId;
      }

      id = R.id.tv_item_index;
      SquareHTextView tvItemIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvItemIndex == null) {
        break missingId;
      }

      // The cast happens after every lookup has succeeded, so a missing child is reported before a
      // root of the wrong class throws ClassCastException.
      ConstraintLayout viewGroupRootProfileItem = (ConstraintLayout) rootView;

      return new OctoPrinterProfileItemBinding((ConstraintLayout) rootView, ivItemIcon,
          ivItemIconCreate, tvItemIndex, viewGroupRootProfileItem);
    }
    // The exception message carries the full resource name of the first id not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
