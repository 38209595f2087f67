/*
 * Wraps the view tree of the octo_plugin_psu_layout resource in typed, final fields: a switch,
 * four text views, two inner containers and the root. inflate builds the tree from that layout and
 * hands its root to bind. bind looks up each child in a fixed order and stops at the first one
 * that is absent. Any binding that is returned therefore has every field set, and rootView and
 * viewGroupRootPlugin are the same ConstraintLayout.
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

public final class OctoPluginPsuLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat swEnablePsu;

  @NonNull
  public final DefaultTextView tvEnablePsu;

  @NonNull
  public final DefaultTextView tvPluginError;

  @NonNull
  public final DefaultTextView tvPsuMessage;

  @NonNull
  public final DefaultTextView tvPsuWarning;

  @NonNull
  public final ConstraintLayout vgPluginActions;

  @NonNull
  public final FrameLayout vgPluginInfo;

  /**
   * Holds the same reference as rootView. bind fills both fields from one cast of the root view.
   */
  @NonNull
  public final ConstraintLayout viewGroupRootPlugin;

  public OctoPluginPsuLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat swEnablePsu, @NonNull DefaultTextView tvEnablePsu,
      @NonNull DefaultTextView tvPluginError, @NonNull DefaultTextView tvPsuMessage,
      @NonNull DefaultTextView tvPsuWarning, @NonNull ConstraintLayout vgPluginActions,
      @NonNull FrameLayout vgPluginInfo, @NonNull ConstraintLayout viewGroupRootPlugin) {
    this.rootView = rootView;
    this.swEnablePsu = swEnablePsu;
    this.tvEnablePsu = tvEnablePsu;
    this.tvPluginError = tvPluginError;
    this.tvPsuMessage = tvPsuMessage;
    this.tvPsuWarning = tvPsuWarning;
    this.vgPluginActions = vgPluginActions;
    this.vgPluginInfo = vgPluginInfo;
    this.viewGroupRootPlugin = viewGroupRootPlugin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root view to show on screen or add to a parent. All the child fields are views
    // inside it.
    return rootView;
  }

  @NonNull
  public static OctoPluginPsuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoPluginPsuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false in this call, even when the caller asks for it. The parent only
    // supplies matching layout params, and addView below does the attaching. Passing true with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.octo_plugin_psu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoPluginPsuLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, reported below.
    int id;
    // Each lookup overwrites id before it runs. When several children are absent, only the first
    // in this order is named. If sw_enable_psu and tv_psu_warning are both missing, the message
    // names sw_enable_psu.
    missingId: {
      id = R.id.sw_enable_psu;
      SwitchCompat swEnablePsu = ViewBindings.findChildViewById(rootView, id);
      if (swEnablePsu == null) {
        break missingId;
      }

      id = R.id.tv_enable_psu;
      DefaultTextView tvEnablePsu = ViewBindings.findChildViewById(rootView, id);
      if (tvEnablePsu == null) {
        break missingId;
      }

      id = R.id.tv_plugin_error;
      DefaultTextView tvPluginError = ViewBindings.findChildViewById(rootView, id);
      if (tvPluginError == null) {
        break missingId;
      }

      id = R.id.tv_psu_message;
      DefaultTextView tvPsuMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvPsuMessage == null) {
        break missingId;
      }

      id = R.id.tv_psu_warning;
      DefaultTextView tvPsuWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvPsuWarning == null) {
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

      // The cast runs only after every child is found. A root that is not a ConstraintLayout then
      // throws ClassCastException, not the missing-view error.
      ConstraintLayout viewGroupRootPlugin = (ConstraintLayout) rootView;

      return new OctoPluginPsuLayoutBinding((ConstraintLayout) rootView, swEnablePsu, tvEnablePsu,
          tvPluginError, tvPsuMessage, tvPsuWarning, vgPluginActions, vgPluginInfo,
          viewGroupRootPlugin);
    }
    // getResourceName turns the int id into its package:type/entry name. A missing tv_psu_message
    // gives "Missing required view with ID: …:id/tv_psu_message".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
