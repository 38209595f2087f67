/*
 * Binds the views of the octo_profile_settings_controls layout to typed fields: a LinearLayout
 * root holding four switches, a radio group, an icon and a title. The inflate methods produce the
 * root, and bind resolves every child by id. Every child here is required, so a missing one stops
 * construction with an exception naming it.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class OctoProfileSettingsControlsBinding implements ViewBinding {
  /**
   * Same object as llControlSettingsContainer; both come from the root passed to bind.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SwitchCompat cbSettingEnableAdvancedAxis;

  @NonNull
  public final SwitchCompat cbSettingEnableInvertX;

  @NonNull
  public final SwitchCompat cbSettingEnableInvertY;

  @NonNull
  public final SwitchCompat cbSettingEnableInvertZ;

  @NonNull
  public final AppCompatImageView ivTitleControls;

  @NonNull
  public final LinearLayout llControlSettingsContainer;

  @NonNull
  public final RadioGroup rgBabyStepping;

  @NonNull
  public final DefaultTextView tvTitleControls;

  public OctoProfileSettingsControlsBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat cbSettingEnableAdvancedAxis,
      @NonNull SwitchCompat cbSettingEnableInvertX,
      @NonNull SwitchCompat cbSettingEnableInvertY,
      @NonNull SwitchCompat cbSettingEnableInvertZ, @NonNull AppCompatImageView ivTitleControls,
      @NonNull LinearLayout llControlSettingsContainer, @NonNull RadioGroup rgBabyStepping,
      @NonNull DefaultTextView tvTitleControls) {
    this.rootView = rootView;
    this.cbSettingEnableAdvancedAxis = cbSettingEnableAdvancedAxis;
    this.cbSettingEnableInvertX = cbSettingEnableInvertX;
    this.cbSettingEnableInvertY = cbSettingEnableInvertY;
    this.cbSettingEnableInvertZ = cbSettingEnableInvertZ;
    this.ivTitleControls = ivTitleControls;
    this.llControlSettingsContainer = llControlSettingsContainer;
    this.rgBabyStepping = rgBabyStepping;
    this.tvTitleControls = tvTitleControls;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoProfileSettingsControlsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoProfileSettingsControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is this layout's root; when attachToParent is true it
    // is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.octo_profile_settings_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoProfileSettingsControlsBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // Checks run in field order, and because id is set just before each lookup, a break leaves it
    // on the first missing view; for example, with every switch present but rg_baby_stepping
    // absent, id is R.id.rg_baby_stepping.
    missingId: {
      id = R.id.cb_setting_enable_advanced_axis;
      SwitchCompat cbSettingEnableAdvancedAxis = ViewBindings.findChildViewById(rootView, R.id.cb_setting_enable_advanced_axis);
      if (cbSettingEnableAdvancedAxis == null) {
        break missingId;
      }

      id = R.id.cb_setting_enable_invert_x;
      SwitchCompat cbSettingEnableInvertX = ViewBindings.findChildViewById(rootView, R.id.cb_setting_enable_invert_x);
      if (cbSettingEnableInvertX == null) {
        break missingId;
      }

      id = R.id.cb_setting_enable_invert_y;
      SwitchCompat cbSettingEnableInvertY = ViewBindings.findChildViewById(rootView, R.id.cb_setting_enable_invert_y);
      if (cbSettingEnableInvertY == null) {
        break missingId;
      }

      id = R.id.cb_setting_enable_invert_z;
      SwitchCompat cbSettingEnableInvertZ = ViewBindings.findChildViewById(rootView, R.id.cb_setting_enable_invert_z);
      if (cbSettingEnableInvertZ == null) {
        break missingId;
      }

      id = R.id.iv_title_controls;
      AppCompatImageView ivTitleControls = ViewBindings.findChildViewById(rootView, R.id.iv_title_controls);
      if (ivTitleControls == null) {
        break missingId;
      }

      // Taken from the root, which findChildViewById does not search. This cast leaves id
      // unchanged and is the one step that can fail with ClassCastException rather than the
      // missing-view error.
      LinearLayout llControlSettingsContainer = (LinearLayout) rootView;

      id = R.id.rg_baby_stepping;
      RadioGroup rgBabyStepping = ViewBindings.findChildViewById(rootView, R.id.rg_baby_stepping);
      if (rgBabyStepping == null) {
        break missingId;
      }

      id = R.id.tv_title_controls;
      DefaultTextView tvTitleControls = ViewBindings.findChildViewById(rootView, R.id.tv_title_controls);
      if (tvTitleControls == null) {
        break missingId;
      }

      return new OctoProfileSettingsControlsBinding((LinearLayout) rootView,
          cbSettingEnableAdvancedAxis, cbSettingEnableInvertX, cbSettingEnableInvertY,
          cbSettingEnableInvertZ, ivTitleControls, llControlSettingsContainer, rgBabyStepping,
          tvTitleControls);
    }
    // Reached only after a break; the exception message carries the resource name of id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
