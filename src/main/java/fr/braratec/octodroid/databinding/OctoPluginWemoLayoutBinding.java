/*
 * Wraps the plugin WeMo layout in a holder of typed references to its list, two text views and two
 * containers, so callers can reach them without repeated lookups. Callers either inflate the
 * layout resource through one of the inflate overloads or pass an already inflated root to bind.
 * Every path ends in bind, which resolves each child by id and builds the holder whose fields
 * never change afterwards. The root must be a ConstraintLayout, and it is stored twice, as
 * rootView and as viewGroupRootPlugin, both pointing to the same object.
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

public final class OctoPluginWemoLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SimpleRecyclerView rcvWemos;

  @NonNull
  public final DefaultTextView tvPluginError;

  @NonNull
  public final DefaultTextView tvWemoMessage;

  @NonNull
  public final ConstraintLayout vgPluginActions;

  @NonNull
  public final FrameLayout vgPluginInfo;

  @NonNull
  public final ConstraintLayout viewGroupRootPlugin;

  public OctoPluginWemoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleRecyclerView rcvWemos, @NonNull DefaultTextView tvPluginError,
      @NonNull DefaultTextView tvWemoMessage, @NonNull ConstraintLayout vgPluginActions,
      @NonNull FrameLayout vgPluginInfo, @NonNull ConstraintLayout viewGroupRootPlugin) {
    this.rootView = rootView;
    this.rcvWemos = rcvWemos;
    this.tvPluginError = tvPluginError;
    this.tvWemoMessage = tvWemoMessage;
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
  public static OctoPluginWemoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the new view gets no layout params taken from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoPluginWemoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it, while
    // attaching is always deferred to the addView below; if attachToParent is true the parent must
    // not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.octo_plugin_wemo_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoPluginWemoLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Lookups run in a fixed order inside this labelled block, and the first null breaks out with
    // id still holding that view's id; if both tv_plugin_error and vg_plugin_info are absent, the
    // search stops at tv_plugin_error and only that name is reported.
    missingId: {
      id = R.id.rcv_wemos;
      SimpleRecyclerView rcvWemos = ViewBindings.findChildViewById(rootView, id);
      if (rcvWemos == null) {
        break missingId;
      }

      id = R.id.tv_plugin_error;
      DefaultTextView tvPluginError = ViewBindings.findChildViewById(rootView, id);
      if (tvPluginError == null) {
        break missingId;
      }

      id = R.id.tv_wemo_message;
      DefaultTextView tvWemoMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvWemoMessage == null) {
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

      // The root is cast rather than searched for, so a root of another type fails with
      // ClassCastException instead of the missing-view error.
      ConstraintLayout viewGroupRootPlugin = (ConstraintLayout) rootView;

      return new OctoPluginWemoLayoutBinding((ConstraintLayout) rootView, rcvWemos, tvPluginError,
          tvWemoMessage, vgPluginActions, vgPluginInfo, viewGroupRootPlugin);
    }
    // This is reached only through a break, and getResourceName turns the numeric id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
