/*
 * Wraps the view tree of the octo_plugin_prusathumbnail_layout resource in one object with typed,
 * final fields. inflate builds the tree and passes its root to bind. bind finds the two required
 * children and throws if either is absent, so a returned binding never holds a null view.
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

public final class OctoPluginPrusathumbnailLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DefaultTextView tvEnableAutoShutdown;

  @NonNull
  public final FrameLayout vgPluginInfo;

  /**
   * The same object as rootView, because bind casts the root view once more to fill this field.
   */
  @NonNull
  public final ConstraintLayout viewGroupRootPlugin;

  public OctoPluginPrusathumbnailLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull DefaultTextView tvEnableAutoShutdown, @NonNull FrameLayout vgPluginInfo,
      @NonNull ConstraintLayout viewGroupRootPlugin) {
    this.rootView = rootView;
    this.tvEnableAutoShutdown = tvEnableAutoShutdown;
    this.vgPluginInfo = vgPluginInfo;
    this.viewGroupRootPlugin = viewGroupRootPlugin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoPluginPrusathumbnailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and takes no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoPluginPrusathumbnailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that fit it. Attaching is always
    // false here and done by hand below. An attachToParent of true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.octo_plugin_prusathumbnail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoPluginPrusathumbnailLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, reported below.
    int id;
    missingId: {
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

      // The cast comes after the lookups, so a missing child is reported before a root that is not
      // a ConstraintLayout raises ClassCastException.
      ConstraintLayout viewGroupRootPlugin = (ConstraintLayout) rootView;

      return new OctoPluginPrusathumbnailLayoutBinding((ConstraintLayout) rootView,
          tvEnableAutoShutdown, vgPluginInfo, viewGroupRootPlugin);
    }
    // id still holds the id of the first child not found. A missing vg_plugin_info gives a message
    // ending in "id/vg_plugin_info".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
