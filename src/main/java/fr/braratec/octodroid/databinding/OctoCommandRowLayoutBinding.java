/*
 * Binds one command row whose root must be a LinearLayout. The short inflate overload calls the
 * full one, which inflates octo_command_row_layout and passes the root to bind. bind looks up
 * eight child views in order, all required, and fails on the first one it cannot find. Only after
 * all of them are found does it cast the root and build the binding.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.image.animated.BorderImageView;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

/**
 * A view binding class for the layout {@code /res/layout/octo_command_row_layout.xml}.
 */
public final class OctoCommandRowLayoutBinding implements ViewBinding
{
    /**
     * The row's root view; getRoot returns it, and viewGroupRootCommandRow holds the same object.
     */
    public final @NonNull LinearLayout rootLinearLayout;
    public final @NonNull CardView cardView;
    public final @NonNull View header;
    public final @NonNull BorderImageView icon;
    public final @NonNull View iconCircle;
    public final @NonNull BorderImageView ivCommandDelete;
    public final @NonNull BorderImageView ivCommandEdit;
    public final @NonNull ConstraintLayout llCommandContainer;
    public final @NonNull DefaultTextView tvCommandName;
    /**
     * Same object as rootLinearLayout; bind assigns the cast root to both.
     */
    public final @NonNull LinearLayout viewGroupRootCommandRow;

    /**
     * Stores the references without checks; only bind enforces that each one was found.
     */
    public OctoCommandRowLayoutBinding(@NonNull LinearLayout rootLinearLayout,
        @NonNull CardView cardView, @NonNull View header, @NonNull BorderImageView icon,
        @NonNull View iconCircle, @NonNull BorderImageView ivCommandDelete,
        @NonNull BorderImageView ivCommandEdit, @NonNull ConstraintLayout llCommandContainer,
        @NonNull DefaultTextView tvCommandName, @NonNull LinearLayout viewGroupRootCommandRow) {
      this.rootLinearLayout = rootLinearLayout;
      this.cardView = cardView;
      this.header = header;
      this.icon = icon;
      this.iconCircle = iconCircle;
      this.ivCommandDelete = ivCommandDelete;
      this.ivCommandEdit = ivCommandEdit;
      this.llCommandContainer = llCommandContainer;
      this.tvCommandName = tvCommandName;
      this.viewGroupRootCommandRow = viewGroupRootCommandRow;
    }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the narrowed LinearLayout type, so callers can use layout-specific methods without
    // casting.
    return rootLinearLayout;
  }

  @NonNull
  public static OctoCommandRowLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each required lookup that returns null breaks out to the exception; id then still holds that
    // view's ID.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.icon;
      BorderImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_circle;
      View iconCircle = ViewBindings.findChildViewById(rootView, id);
      if (iconCircle == null) {
        break missingId;
      }

      id = R.id.iv_command_delete;
      BorderImageView ivCommandDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivCommandDelete == null) {
        break missingId;
      }

      id = R.id.iv_command_edit;
      BorderImageView ivCommandEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivCommandEdit == null) {
        break missingId;
      }

      id = R.id.ll_command_container;
      ConstraintLayout llCommandContainer = ViewBindings.findChildViewById(rootView, id);
      if (llCommandContainer == null) {
        break missingId;
      }

      id = R.id.tv_command_name;
      DefaultTextView tvCommandName = ViewBindings.findChildViewById(rootView, id);
      if (tvCommandName == null) {
        break missingId;
      }

      // The cast runs only after all eight children were found. A root that is not a LinearLayout
      // throws ClassCastException here, not the missing-view exception.
      LinearLayout viewGroupRootCommandRow = (LinearLayout) rootView;

      // Casts the same root again for the first field, so both root fields reference one view.
      return new OctoCommandRowLayoutBinding((LinearLayout) rootView, cardView, header, icon,
          iconCircle, ivCommandDelete, ivCommandEdit, llCommandContainer, tvCommandName,
          viewGroupRootCommandRow);
    }
    // Example: if icon_circle is absent but cardView, header and icon exist, the message ends in
    // ":id/icon_circle". Later views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static OctoCommandRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoCommandRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so bind gets the row root itself, then attaches by hand below. A
    // true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.octo_command_row_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
