/*
 * Binds the views of octo_plugin_ultimakerfp_layout to typed fields: one text view, an info
 * FrameLayout and the root ConstraintLayout. inflate builds the tree and calls bind on its root.
 * bind looks up the two children by ID and throws, naming the missing ID, if either is absent. The
 * root is stored as both root and viewGroupRootPlugin.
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

public final class OctoPluginUltimakerfpLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final DefaultTextView tvEnableAutoShutdown;

  @NonNull
  public final FrameLayout vgPluginInfo;

  /**
   * Same object as root; bind casts rootView instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout viewGroupRootPlugin;

  public OctoPluginUltimakerfpLayoutBinding(@NonNull ConstraintLayout root,
      @NonNull DefaultTextView tvEnableAutoShutdown, @NonNull FrameLayout vgPluginInfo,
      @NonNull ConstraintLayout viewGroupRootPlugin) {
    this.root = root;
    this.tvEnableAutoShutdown = tvEnableAutoShutdown;
    this.vgPluginInfo = vgPluginInfo;
    this.viewGroupRootPlugin = viewGroupRootPlugin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static OctoPluginUltimakerfpLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root is returned on its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoPluginUltimakerfpLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes only the layout params; attaching is left to the addView below, which
    // fails if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.octo_plugin_ultimakerfp_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoPluginUltimakerfpLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so a break leaves the missing ID in it;
      // tv_enable_auto_shutdown is checked before vg_plugin_info.
      id = R.id.tv_enable_auto_shutdown;
      DefaultTextView tvEnableAutoShutdown = ViewBindings.findChildViewById(rootView, id);
      if (tvEnableAutoShutdown == null) {
        break missingId;
      }

      id = R.id.vg_plugin_info;
      FrameLayout vgPluginInfo = ViewBindings.findChildViewById(rootView, id);
      if (vgPluginInfo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      ConstraintLayout viewGroupRootPlugin = (ConstraintLayout) rootView;

      return new OctoPluginUltimakerfpLayoutBinding((ConstraintLayout) rootView, tvEnableAutoShutdown,
          vgPluginInfo, viewGroupRootPlugin);
    }
    // Only a break reaches here; the numeric ID becomes its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
