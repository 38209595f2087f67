/*
 * Binds the hub_activity_settings layout, a ConstraintLayout with a switch and two text views, to
 * typed final fields. Both inflate methods end in bind, which can also take a root that is already
 * inflated. bind finds each child by id and throws if one is absent, so a returned binding never
 * holds a null view.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class HubActivitySettingsBinding implements ViewBinding {
  /**
   * Root of the layout and the value of getRoot; bind casts its argument to ConstraintLayout, so a
   * root of another type ends in ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat cbSettingHideIcon;

  @NonNull
  public final DefaultTextView tvSettingHideIcon;

  @NonNull
  public final DefaultTextView tvSettingHideIconTip;

  public HubActivitySettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat cbSettingHideIcon, @NonNull DefaultTextView tvSettingHideIcon,
      @NonNull DefaultTextView tvSettingHideIconTip) {
    this.rootView = rootView;
    this.cbSettingHideIcon = cbSettingHideIcon;
    this.tvSettingHideIcon = tvSettingHideIcon;
    this.tvSettingHideIconTip = tvSettingHideIconTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HubActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HubActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root here; attaching is done separately
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.hub_activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HubActivitySettingsBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its id before searching, so a failed check breaks out with id naming the
    // first missing view in this order.
    missingId: {
      id = R.id.cb_setting_hide_icon;
      SwitchCompat cbSettingHideIcon = ViewBindings.findChildViewById(rootView, id);
      if (cbSettingHideIcon == null) {
        break missingId;
      }

      id = R.id.tv_setting_hide_icon;
      DefaultTextView tvSettingHideIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingHideIcon == null) {
        break missingId;
      }

      id = R.id.tv_setting_hide_icon_tip;
      DefaultTextView tvSettingHideIconTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingHideIconTip == null) {
        break missingId;
      }

      return new HubActivitySettingsBinding((ConstraintLayout) rootView, cbSettingHideIcon,
          tvSettingHideIcon, tvSettingHideIconTip);
    }
    // For example, if only the tip text view is absent, the message ends with
    // fr.braratec.octodroid:id/tv_setting_hide_icon_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
