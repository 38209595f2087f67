/*
 * Binds the three children of the octo_screen_saver_temperature_row layout to final fields under a
 * CardView root. inflate builds the tree from that resource and hands its root to bind. bind looks
 * up the icon and both ThinTextView children in order, throws at the first one missing, and
 * otherwise constructs the binding.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.text.ThinTextView;

public final class OctoScreenSaverTemperatureRowBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final ThinTextView tvFakeTemperature;

  @NonNull
  public final ThinTextView tvTemperature;

  public OctoScreenSaverTemperatureRowBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView ivIcon, @NonNull ThinTextView tvFakeTemperature,
      @NonNull ThinTextView tvTemperature) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvFakeTemperature = tvFakeTemperature;
    this.tvTemperature = tvTemperature;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoScreenSaverTemperatureRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoScreenSaverTemperatureRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches separately below, so that bind always receives the row's own root and not parent.
    View root = inflater.inflate(R.layout.octo_screen_saver_temperature_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoScreenSaverTemperatureRowBinding bind(@NonNull View rootView) {
    // Records each ID before its lookup, so that a break reports the first missing child by name.
    int id;
    missingId: {
      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_fake_temperature;
      ThinTextView tvFakeTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvFakeTemperature == null) {
        break missingId;
      }

      id = R.id.tv_temperature;
      ThinTextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature == null) {
        break missingId;
      }

      // The root must be a CardView; otherwise the cast throws ClassCastException, and it does so
      // only after all three children were found.
      return new OctoScreenSaverTemperatureRowBinding((CardView) rootView, ivIcon,
          tvFakeTemperature, tvTemperature);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
