/*
 * Gives typed access to a horizontal temperature card made of a type icon and a value text inside
 * a ConstraintLayout root. inflate builds it from the layout resource and passes the root to bind,
 * which casts the root, finds the two children and builds the instance; otherwise it throws with
 * the first missing id.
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

public final class OctoTemperatureCardHorizontalBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same instance as rootView; the card root doubles as its container.
   */
  @NonNull
  public final ConstraintLayout cvTemperatureContainer;

  @NonNull
  public final AppCompatImageView ivTemperatureType;

  @NonNull
  public final DefaultTextView tvTemperatureValue;

  /**
   * Takes the icon first and the root second, unlike the field order, so callers building it
   * directly must follow this parameter order.
   */
  public OctoTemperatureCardHorizontalBinding(@NonNull AppCompatImageView ivTemperatureType,
      @NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cvTemperatureContainer,
      @NonNull DefaultTextView tvTemperatureValue) {
    this.rootView = rootView;
    this.cvTemperatureContainer = cvTemperatureContainer;
    this.ivTemperatureType = ivTemperatureType;
    this.tvTemperatureValue = tvTemperatureValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoTemperatureCardHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached, so the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoTemperatureCardHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.octo_temperature_card_horizontal, parent, false);
    // Needs a non-null parent when true; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoTemperatureCardHorizontalBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, reported if it is missing
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException ahead of any missing-view error.
      ConstraintLayout cvTemperatureContainer = (ConstraintLayout) rootView;

      id = R.id.iv_temperature_type;
      AppCompatImageView ivTemperatureType = ViewBindings.findChildViewById(rootView, id);
      if (ivTemperatureType == null) {
        break missingId;
      }

      id = R.id.tv_temperature_value;
      DefaultTextView tvTemperatureValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperatureValue == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, with the icon before the root.
      return new OctoTemperatureCardHorizontalBinding(ivTemperatureType,
          (ConstraintLayout) rootView, cvTemperatureContainer, tvTemperatureValue);
    }
    // Reached only by a break, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
