/*
 * Binds the views of the octo_plugin_tplink_layout resource to typed final fields so callers reach
 * them without their own lookups. Either inflate overload builds the view tree and hands its root
 * to bind. bind looks up each required child by ID and either builds the holder or throws naming
 * the first ID it could not find. The root ConstraintLayout is stored twice, as root and as
 * viewGroupRootPlugin.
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

public final class OctoPluginTplinkLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final SimpleRecyclerView rcvTplinks;

  @NonNull
  public final DefaultTextView tvPluginError;

  @NonNull
  public final DefaultTextView tvTplinkMessage;

  @NonNull
  public final ConstraintLayout vgPluginActions;

  @NonNull
  public final FrameLayout vgPluginInfo;

  /**
   * Same object as root, because bind passes rootView for both constructor arguments.
   */
  @NonNull
  public final ConstraintLayout viewGroupRootPlugin;

  public OctoPluginTplinkLayoutBinding(@NonNull ConstraintLayout root,
      @NonNull SimpleRecyclerView rcvTplinks, @NonNull DefaultTextView tvPluginError,
      @NonNull DefaultTextView tvTplinkMessage, @NonNull ConstraintLayout vgPluginActions,
      @NonNull FrameLayout vgPluginInfo, @NonNull ConstraintLayout viewGroupRootPlugin) {
    this.root = root;
    this.rcvTplinks = rcvTplinks;
    this.tvPluginError = tvPluginError;
    this.tvTplinkMessage = tvTplinkMessage;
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
  public static OctoPluginTplinkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the returned root has no parent and no layout params
    // from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoPluginTplinkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // done by the addView below instead, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.octo_plugin_tplink_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoPluginTplinkLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the missing
    // view; with rcv_tplinks and tv_plugin_error both absent, rcv_tplinks is reported.
    missingId: {
      id = R.id.rcv_tplinks;
      SimpleRecyclerView rcvTplinks = ViewBindings.findChildViewById(rootView, id);
      if (rcvTplinks == null) {
        break missingId;
      }

      id = R.id.tv_plugin_error;
      DefaultTextView tvPluginError = ViewBindings.findChildViewById(rootView, id);
      if (tvPluginError == null) {
        break missingId;
      }

      id = R.id.tv_tplink_message;
      DefaultTextView tvTplinkMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvTplinkMessage == null) {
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

      // The root is taken as the plugin container rather than searched for; the cast throws
      // ClassCastException if the inflated root is not a ConstraintLayout.
      ConstraintLayout viewGroupRootPlugin = (ConstraintLayout) rootView;

      return new OctoPluginTplinkLayoutBinding((ConstraintLayout) rootView, rcvTplinks,
          tvPluginError, tvTplinkMessage, vgPluginActions, vgPluginInfo, viewGroupRootPlugin);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
