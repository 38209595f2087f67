/*
 * Holds typed references to a plugin panel built on a ConstraintLayout: a temperature value with
 * its label, an error text, an actions container and an info container. inflate creates the layout
 * and hands its root to bind. bind checks five children in order, then casts the root, and throws
 * naming the first absent child.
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

public final class OctoPluginNavbartempLayoutBinding implements ViewBinding {
  /**
   * Same object as viewGroupRootPlugin; bind sets both from one cast of the root.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DefaultTextView tvNavBarTemperature;

  @NonNull
  public final DefaultTextView tvNavBarTemperatureLabel;

  @NonNull
  public final DefaultTextView tvPluginError;

  @NonNull
  public final ConstraintLayout vgPluginActions;

  @NonNull
  public final FrameLayout vgPluginInfo;

  /**
   * The root itself rather than a child, obtained by casting rootView in bind.
   */
  @NonNull
  public final ConstraintLayout viewGroupRootPlugin;

  public OctoPluginNavbartempLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull DefaultTextView tvNavBarTemperature,
      @NonNull DefaultTextView tvNavBarTemperatureLabel, @NonNull DefaultTextView tvPluginError,
      @NonNull ConstraintLayout vgPluginActions, @NonNull FrameLayout vgPluginInfo,
      @NonNull ConstraintLayout viewGroupRootPlugin) {
    this.rootView = rootView;
    this.tvNavBarTemperature = tvNavBarTemperature;
    this.tvNavBarTemperatureLabel = tvNavBarTemperatureLabel;
    this.tvPluginError = tvPluginError;
    this.vgPluginActions = vgPluginActions;
    this.vgPluginInfo = vgPluginInfo;
    this.viewGroupRootPlugin = viewGroupRootPlugin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoPluginNavbartempLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays unattached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoPluginNavbartempLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws NullPointerException at addView, since parent
    // is not checked.
    View root = inflater.inflate(R.layout.octo_plugin_navbartemp_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoPluginNavbartempLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it on the view that was not found.
    missingId: {
      id = R.id.tv_nav_bar_temperature;
      DefaultTextView tvNavBarTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvNavBarTemperature == null) {
        break missingId;
      }

      id = R.id.tv_nav_bar_temperature_label;
      DefaultTextView tvNavBarTemperatureLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNavBarTemperatureLabel == null) {
        break missingId;
      }

      id = R.id.tv_plugin_error;
      DefaultTextView tvPluginError = ViewBindings.findChildViewById(rootView, id);
      if (tvPluginError == null) {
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

      // This cast comes after all five lookups, so a missing child is reported before the root's
      // type is checked; with all children present, a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout viewGroupRootPlugin = (ConstraintLayout) rootView;

      return new OctoPluginNavbartempLayoutBinding((ConstraintLayout) rootView,
          tvNavBarTemperature, tvNavBarTemperatureLabel, tvPluginError, vgPluginActions,
          vgPluginInfo, viewGroupRootPlugin);
    }
    // Example: with tv_plugin_error and vg_plugin_info both absent, the tv_plugin_error check
    // breaks first, so its resource name is the one in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
