/*
 * Gives typed access to the views of the octo_plugin_autosd_layout: a SwitchCompat, four
 * DefaultTextViews, an actions ConstraintLayout and an info FrameLayout. Callers use an inflate
 * overload, which inflates the layout and delegates to bind, or call bind on an existing root.
 * bind requires all seven children, stops at the first one it cannot find, and keeps the root as
 * both rootView and viewGroupRootPlugin.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class OctoPluginAutosdLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat swEnableAutoShutdown;

  @NonNull
  public final DefaultTextView tvAutoShutdownType;

  @NonNull
  public final DefaultTextView tvAutoShutdownTypeValue;

  @NonNull
  public final DefaultTextView tvEnableAutoShutdown;

  @NonNull
  public final DefaultTextView tvPluginError;

  @NonNull
  public final ConstraintLayout vgPluginActions;

  @NonNull
  public final FrameLayout vgPluginInfo;

  /**
   * This is the same object as rootView, taken by casting the root view rather than by an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout viewGroupRootPlugin;

  /**
   * The constructor stores the references without checking them; the presence guarantees hold only
   * for objects built through bind.
   */
  public OctoPluginAutosdLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat swEnableAutoShutdown,
      @NonNull DefaultTextView tvAutoShutdownType,
      @NonNull DefaultTextView tvAutoShutdownTypeValue,
      @NonNull DefaultTextView tvEnableAutoShutdown, @NonNull DefaultTextView tvPluginError,
      @NonNull ConstraintLayout vgPluginActions, @NonNull FrameLayout vgPluginInfo,
      @NonNull ConstraintLayout viewGroupRootPlugin) {
    this.rootView = rootView;
    this.swEnableAutoShutdown = swEnableAutoShutdown;
    this.tvAutoShutdownType = tvAutoShutdownType;
    this.tvAutoShutdownTypeValue = tvAutoShutdownTypeValue;
    this.tvEnableAutoShutdown = tvEnableAutoShutdown;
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
  public static OctoPluginAutosdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload uses no parent and no attach, so the caller must add the returned root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoPluginAutosdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here so the root is attached at most once, by addView below, while still
    // getting its layout params from parent.
    View root = inflater.inflate(R.layout.octo_plugin_autosd_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoPluginAutosdLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each required lookup stores its id first, so a break leaves id naming the first missing
    // child; for example, a layout lacking tv_plugin_error but containing the earlier children
    // ends with id equal to R.id.tv_plugin_error.
    missingId: {
      id = R.id.sw_enable_auto_shutdown;
      // If a view of another class sits at this id, the assignment throws ClassCastException
      // instead of the missing-view error.
      SwitchCompat swEnableAutoShutdown = ViewBindings.findChildViewById(rootView, R.id.sw_enable_auto_shutdown);
      if (swEnableAutoShutdown == null) {
        break missingId;
      }

      id = R.id.tv_auto_shutdown_type;
      DefaultTextView tvAutoShutdownType = ViewBindings.findChildViewById(rootView, R.id.tv_auto_shutdown_type);
      if (tvAutoShutdownType == null) {
        break missingId;
      }

      id = R.id.tv_auto_shutdown_type_value;
      DefaultTextView tvAutoShutdownTypeValue = ViewBindings.findChildViewById(rootView, R.id.tv_auto_shutdown_type_value);
      if (tvAutoShutdownTypeValue == null) {
        break missingId;
      }

      id = R.id.tv_enable_auto_shutdown;
      DefaultTextView tvEnableAutoShutdown = ViewBindings.findChildViewById(rootView, R.id.tv_enable_auto_shutdown);
      if (tvEnableAutoShutdown == null) {
        break missingId;
      }

      id = R.id.tv_plugin_error;
      DefaultTextView tvPluginError = ViewBindings.findChildViewById(rootView, R.id.tv_plugin_error);
      if (tvPluginError == null) {
        break missingId;
      }

      id = R.id.vg_plugin_actions;
      ConstraintLayout vgPluginActions = ViewBindings.findChildViewById(rootView, R.id.vg_plugin_actions);
      if (vgPluginActions == null) {
        break missingId;
      }

      id = R.id.vg_plugin_info;
      FrameLayout vgPluginInfo = ViewBindings.findChildViewById(rootView, R.id.vg_plugin_info);
      if (vgPluginInfo == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      ConstraintLayout viewGroupRootPlugin = (ConstraintLayout) rootView;

      return new OctoPluginAutosdLayoutBinding((ConstraintLayout) rootView, swEnableAutoShutdown,
          tvAutoShutdownType, tvAutoShutdownTypeValue, tvEnableAutoShutdown, tvPluginError,
          vgPluginActions, vgPluginInfo, viewGroupRootPlugin);
    }
    // The exception message carries the full resource name of the missing id, so the failing
    // layout entry can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
