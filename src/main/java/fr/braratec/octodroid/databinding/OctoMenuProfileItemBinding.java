/*
 * Binds a profile row in the menu: a ConstraintLayout root with an icon and a label. bind requires
 * both children, checking the icon first, and throws a NullPointerException naming the one
 * missing. The root is stored as rootView and again as container.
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

public final class OctoMenuProfileItemBinding implements ViewBinding  {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull

  public final ConstraintLayout container;

  @NonNull

  public final AppCompatImageView icon;

  @NonNull

  public final DefaultTextView label;

  /**
   * Takes icon before the two layout parameters, unlike the field order. rootView and container
   * share a type, so passing them swapped still compiles, though bind supplies the same object for
   * both.
   */
  public OctoMenuProfileItemBinding(@NonNull AppCompatImageView icon,
      @NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
      @NonNull DefaultTextView label) {
    this.rootView = rootView;
    this.container = container;
    this.icon = icon;
    this.label = label;
  }

  @Override

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoMenuProfileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoMenuProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets this row's root. With attachToParent true the root is then
    // added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.octo_menu_profile_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoMenuProfileItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens first, so a wrong root type fails with ClassCastException before either
      // child is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Reached only when the icon was found; id now switches to label for the error path.
      id = R.id.label;
      DefaultTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new OctoMenuProfileItemBinding(icon, (ConstraintLayout) rootView, container, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
