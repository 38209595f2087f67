/*
 * Binds the views of the octo_plugin_tuya_layout resource to final typed fields: a
 * SimpleRecyclerView, two text views, an actions ConstraintLayout, an info FrameLayout and the
 * root. Both inflate overloads build the tree and pass its root to bind. bind resolves the
 * children one by one and throws, naming the first missing ID, if any lookup returns null. The
 * root ConstraintLayout is kept in both root and viewGroupRootPlugin.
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
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerView;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class OctoPluginTuyaLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final SimpleRecyclerView rcvTuyas;

  @NonNull
  public final DefaultTextView tvPluginError;

  @NonNull
  public final DefaultTextView tvTuyaMessage;

  @NonNull
  public final ConstraintLayout vgPluginActions;

  @NonNull
  public final FrameLayout vgPluginInfo;

  /**
   * Same instance as root, taken from rootView in bind rather than looked up by ID.
   */
  @NonNull
  public final ConstraintLayout viewGroupRootPlugin;

  public OctoPluginTuyaLayoutBinding(@NonNull ConstraintLayout root,
      @NonNull SimpleRecyclerView rcvTuyas, @NonNull DefaultTextView tvPluginError,
      @NonNull DefaultTextView tvTuyaMessage, @NonNull ConstraintLayout vgPluginActions,
      @NonNull FrameLayout vgPluginInfo, @NonNull ConstraintLayout viewGroupRootPlugin) {
    this.root = root;
    this.rcvTuyas = rcvTuyas;
    this.tvPluginError = tvPluginError;
    this.tvTuyaMessage = tvTuyaMessage;
    this.vgPluginActions = vgPluginActions;
    this.vgPluginInfo = vgPluginInfo;
    this.viewGroupRootPlugin = viewGroupRootPlugin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static OctoPluginTuyaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the caller gets a detached root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoPluginTuyaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater create suitable layout params without adding the
    // view; the addView below attaches it, so a null parent with attachToParent true cannot work.
    View root = inflater.inflate(R.layout.octo_plugin_tuya_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoPluginTuyaLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its ID, so breaking out leaves id on the view that was absent;
    // when rcv_tuyas and tv_tuya_message are both missing, rcv_tuyas is reported because it is
    // searched first.
    missingId: {
      id = R.id.rcv_tuyas;
      SimpleRecyclerView rcvTuyas = ViewBindings.findChildViewById(rootView, id);
      if (rcvTuyas == null) {
        break missingId;
      }

      id = R.id.tv_plugin_error;
      DefaultTextView tvPluginError = ViewBindings.findChildViewById(rootView, id);
      if (tvPluginError == null) {
        break missingId;
      }

      id = R.id.tv_tuya_message;
      DefaultTextView tvTuyaMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvTuyaMessage == null) {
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

      // The root itself serves as the plugin container; a root that is not a ConstraintLayout
      // raises ClassCastException here instead of the missing-view error.
      ConstraintLayout viewGroupRootPlugin = (ConstraintLayout) rootView;

      return new OctoPluginTuyaLayoutBinding((ConstraintLayout) rootView, rcvTuyas, tvPluginError,
          tvTuyaMessage, vgPluginActions, vgPluginInfo, viewGroupRootPlugin);
    }
    // Only reachable by a break; getResourceName gives the readable resource name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
