/*
 * Wraps the view tree of the octo_plugin_toptemp_layout resource in typed, final fields: a
 * FrameLayout named btnTopTempConfiguration, three text views, two inner containers and the root
 * ConstraintLayout. inflate builds the tree from that layout and passes its root to bind. bind
 * looks up the six children in order and throws at the first one absent. A returned binding never
 * has a null field, and viewGroupRootPlugin and rootView are one object.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class OctoPluginToptempLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnTopTempConfiguration;

  @NonNull
  public final DefaultTextView tvPluginError;

  @NonNull
  public final DefaultTextView tvTopTempFanSpeed;

  @NonNull
  public final DefaultTextView tvTopTempFanSpeedLabel;

  @NonNull
  public final ConstraintLayout vgPluginActions;

  @NonNull
  public final FrameLayout vgPluginInfo;

  /**
   * Shares its reference with rootView. bind fills it by casting the root view again, not by an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout viewGroupRootPlugin;

  public OctoPluginToptempLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnTopTempConfiguration, @NonNull DefaultTextView tvPluginError,
      @NonNull DefaultTextView tvTopTempFanSpeed, @NonNull DefaultTextView tvTopTempFanSpeedLabel,
      @NonNull ConstraintLayout vgPluginActions, @NonNull FrameLayout vgPluginInfo,
      @NonNull ConstraintLayout viewGroupRootPlugin) {
    this.rootView = rootView;
    this.btnTopTempConfiguration = btnTopTempConfiguration;
    this.tvPluginError = tvPluginError;
    this.tvTopTempFanSpeed = tvTopTempFanSpeed;
    this.tvTopTempFanSpeedLabel = tvTopTempFanSpeedLabel;
    this.vgPluginActions = vgPluginActions;
    this.vgPluginInfo = vgPluginInfo;
    this.viewGroupRootPlugin = viewGroupRootPlugin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root ConstraintLayout that contains all the other bound views.
    return rootView;
  }

  @NonNull
  public static OctoPluginToptempLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add the returned root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoPluginToptempLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when the caller wants the view attached. The parent, if any, only gives
    // the root matching layout params, and addView below does the attaching. attachToParent true
    // with a null parent throws NullPointerException at that call.
    View root = inflater.inflate(R.layout.octo_plugin_toptemp_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoPluginToptempLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, reported below.
    int id;
    // Each step sets id before looking it up, so the label break leaves id on the failed child. If
    // btn_top_temp_configuration and vg_plugin_info are both missing, only
    // btn_top_temp_configuration is named.
    missingId: {
      id = R.id.btn_top_temp_configuration;
      FrameLayout btnTopTempConfiguration = ViewBindings.findChildViewById(rootView, id);
      if (btnTopTempConfiguration == null) {
        break missingId;
      }

      id = R.id.tv_plugin_error;
      DefaultTextView tvPluginError = ViewBindings.findChildViewById(rootView, id);
      if (tvPluginError == null) {
        break missingId;
      }

      id = R.id.tv_top_temp_fan_speed;
      DefaultTextView tvTopTempFanSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTempFanSpeed == null) {
        break missingId;
      }

      id = R.id.tv_top_temp_fan_speed_label;
      DefaultTextView tvTopTempFanSpeedLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTempFanSpeedLabel == null) {
        break missingId;
      }

      id = R.id.vg_plugin_actions;
      ConstraintLayout vgPluginActions = ViewBindings.findChildViewById(rootView, id);
      if (vgPluginActions == null) {
        break missingId;
      }

      id = R.id.vg_plugin_info;
      FrameLayout vgPluginInfo = ViewBindings.findChildViewById(rootView, id);
      if (vgPluginInfo == null) {
        break missingId;
      }

      // The root is cast only after all six children are found. A root of another type then raises
      // ClassCastException, not the missing-view error.
      ConstraintLayout viewGroupRootPlugin = (ConstraintLayout) rootView;

      return new OctoPluginToptempLayoutBinding((ConstraintLayout) rootView,
          btnTopTempConfiguration, tvPluginError, tvTopTempFanSpeed, tvTopTempFanSpeedLabel,
          vgPluginActions, vgPluginInfo, viewGroupRootPlugin);
    }
    // getResourceName turns the stored id into its full name. A missing
    // tv_top_temp_fan_speed_label yields "Missing required view with ID: " followed by a name
    // ending in "id/tv_top_temp_fan_speed_label".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
