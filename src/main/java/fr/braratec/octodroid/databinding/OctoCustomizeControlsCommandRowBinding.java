/*
 * Binds the command row layout. inflate builds R.layout.octo_customize_controls_command_row, and
 * bind looks up four children under the CardView root and keeps them in final fields for callers
 * to fill in. header and iconCircle are held as plain View, so without a cast only View methods
 * are available on them. bind returns a complete binding or throws, naming the first child it
 * could not find.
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
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class OctoCustomizeControlsCommandRowBinding implements ViewBinding {
  @NonNull
  public final CardView root;

  /**
   * This field is typed as plain View, so any view class in the layout with this id satisfies the
   * lookup.
   */
  @NonNull
  public final View header;

  @NonNull
  public final View iconCircle;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final DefaultTextView tvLabel;

  public OctoCustomizeControlsCommandRowBinding(@NonNull CardView root, @NonNull View header,
      @NonNull View iconCircle, @NonNull AppCompatImageView ivLogo,
      @NonNull DefaultTextView tvLabel) {
    this.root = root;
    this.header = header;
    this.iconCircle = iconCircle;
    this.ivLogo = ivLogo;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static OctoCustomizeControlsCommandRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoCustomizeControlsCommandRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps parent's layout params on the row, while
    // the returned view is still the row itself and not parent.
    View root = inflater.inflate(R.layout.octo_customize_controls_command_row, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoCustomizeControlsCommandRowBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // The order is header, icon_circle, iv_logo, tv_label. For example, with header present and
    // icon_circle absent, id stays at R.id.icon_circle and the last two views are never searched.
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.icon_circle;
      View iconCircle = ViewBindings.findChildViewById(rootView, id);
      if (iconCircle == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_label;
      DefaultTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // The row's root must be a CardView, or this cast throws ClassCastException.
      return new OctoCustomizeControlsCommandRowBinding((CardView) rootView, header, iconCircle,
          ivLogo, tvLabel);
    }
    // getResourceName turns the id of the first missing view into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
