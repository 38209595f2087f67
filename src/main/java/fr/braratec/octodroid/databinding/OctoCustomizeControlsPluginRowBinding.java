/*
 * Binds the plugin row layout. inflate builds R.layout.octo_customize_controls_plugin_row, and
 * bind looks up four children under the CardView root and keeps them in final fields. header and
 * iconCircle are held as plain View, while ivLogo and tvLabel keep their specific types. bind
 * returns a binding only when all four children exist. Otherwise it throws, naming the first one
 * it could not find.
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

public final class OctoCustomizeControlsPluginRowBinding implements ViewBinding {
  @NonNull
  public final CardView root;

  /**
   * This field is typed as plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View header;

  @NonNull
  public final View iconCircle;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final DefaultTextView tvLabel;

  public OctoCustomizeControlsPluginRowBinding(@NonNull CardView root, @NonNull View header,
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
  public static OctoCustomizeControlsPluginRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoCustomizeControlsPluginRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only. Attaching is done separately so that bind receives
    // the row itself rather than parent.
    View root = inflater.inflate(R.layout.octo_customize_controls_plugin_row, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoCustomizeControlsPluginRowBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups go header, icon_circle, iv_logo, tv_label. For example, with iv_logo absent, header
    // and icon_circle are found, id is left at R.id.iv_logo, and tv_label is never searched.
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
      return new OctoCustomizeControlsPluginRowBinding((CardView) rootView, header, iconCircle,
          ivLogo, tvLabel);
    }
    // This is reached only through a break. The message carries the resource name of the first
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
