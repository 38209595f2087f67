/*
 * Binds the views of the profile-settings warning dialog layout to typed fields, so callers reach
 * the icon and label without their own lookups. Either inflate overload builds the view tree and
 * hands its root to bind. bind resolves each child by id and builds the binding. bind can also be
 * called directly on a view already inflated from this layout.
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

public final class OctoDialogWarnProfileSettingsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final DefaultTextView tvLabel;

  /**
   * Holds the same object as rootView, because bind passes the cast root for both arguments.
   */
  @NonNull
  public final ConstraintLayout viewGroupRootWarnProfileSettings;

  public OctoDialogWarnProfileSettingsBinding(@NonNull AppCompatImageView ivIcon,
      @NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout viewGroupRootWarnProfileSettings,
      @NonNull DefaultTextView tvLabel) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvLabel = tvLabel;
    this.viewGroupRootWarnProfileSettings = viewGroupRootWarnProfileSettings;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoDialogWarnProfileSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoDialogWarnProfileSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view the layout's own root, which bind casts
    // to ConstraintLayout; any attaching is done by the addView below.
    View root = inflater.inflate(R.layout.octo_dialog_warn_profile_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoDialogWarnProfileSettingsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_label;
      DefaultTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // This field names the root itself, so it takes the cast root rather than a searched child;
      // a root that is not a ConstraintLayout fails this cast with ClassCastException.
      ConstraintLayout viewGroupRootWarnProfileSettings = (ConstraintLayout) rootView;

      return new OctoDialogWarnProfileSettingsBinding(ivIcon, (ConstraintLayout) rootView,
          viewGroupRootWarnProfileSettings, tvLabel);
    }
    // id still holds the last id tried, so the message names the first missing view; for example,
    // a missing tv_label gives a resource name of the form package:id/tv_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
