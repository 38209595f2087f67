/*
 * Binds a menu item row made of a ConstraintLayout root with a chip image, an icon, a label and a
 * notification count text. inflate creates the layout and then calls bind. bind checks chip, icon,
 * label and notificationCount in that order, throwing a NullPointerException with the resource
 * name of the first one absent. The root doubles as the container field.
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
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class OctoMenuItemBinding implements ViewBinding  {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull

  public final AppCompatImageView chip;

  /**
   * The root itself, identical to rootView.
   */
  @NonNull

  public final ConstraintLayout container;

  @NonNull

  public final AppCompatImageView icon;

  @NonNull

  public final DefaultTextView label;

  @NonNull

  public final DefaultTextView notificationCount;

  /**
   * Argument order differs from field order: the two image views come first, then rootView and
   * container, then the two text views. Callers must match this order, since both image parameters
   * share a type and a swap would still compile.
   */
  public OctoMenuItemBinding(@NonNull AppCompatImageView chip, @NonNull AppCompatImageView icon,
      @NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
      @NonNull DefaultTextView label, @NonNull DefaultTextView notificationCount) {
    this.rootView = rootView;
    this.chip = chip;
    this.container = container;
    this.icon = icon;
    this.label = label;
    this.notificationCount = notificationCount;
  }

  @Override

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the item root. It is added to parent only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.octo_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoMenuItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The chip is checked before the root is cast, so a layout missing the chip reports it
      // before the cast is reached.
      id = R.id.chip;
      AppCompatImageView chip = ViewBindings.findChildViewById(rootView, id);
      if (chip == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label;
      DefaultTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.notificationCount;
      DefaultTextView notificationCount = ViewBindings.findChildViewById(rootView, id);
      if (notificationCount == null) {
        break missingId;
      }

      return new OctoMenuItemBinding(chip, icon, (ConstraintLayout) rootView, container, label,
          notificationCount);
    }
    // id holds whichever of the four ids was being looked up when the break occurred.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
