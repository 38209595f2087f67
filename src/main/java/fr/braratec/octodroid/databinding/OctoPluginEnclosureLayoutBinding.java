/*
 * Gives typed access to the views of the octo_plugin_enclosure_layout: pbLoading, a
 * SimpleRecyclerView, a DefaultTextView for errors, an actions container, an info frame and the
 * root ConstraintLayout. The inflate overloads inflate the layout and delegate to bind, which
 * finds the five children by id and fails on the first one missing. The root is exposed both as
 * rootView and as viewGroupRootPlugin.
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

public final class OctoPluginEnclosureLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This field is declared as a ConstraintLayout, so bind needs a view of that class at
   * pb_loading; another class makes the assignment throw ClassCastException.
   */
  @NonNull
  public final ConstraintLayout pbLoading;

  @NonNull
  public final SimpleRecyclerView rcvRpiIo;

  @NonNull
  public final DefaultTextView tvPluginError;

  @NonNull
  public final ConstraintLayout vgPluginActions;

  @NonNull
  public final FrameLayout vgPluginInfo;

  /**
   * This is the same object as rootView, obtained by casting the root.
   */
  @NonNull
  public final ConstraintLayout viewGroupRootPlugin;

  public OctoPluginEnclosureLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout pbLoading, @NonNull SimpleRecyclerView rcvRpiIo,
      @NonNull DefaultTextView tvPluginError, @NonNull ConstraintLayout vgPluginActions,
      @NonNull FrameLayout vgPluginInfo, @NonNull ConstraintLayout viewGroupRootPlugin) {
    this.rootView = rootView;
    this.pbLoading = pbLoading;
    this.rcvRpiIo = rcvRpiIo;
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
  public static OctoPluginEnclosureLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoPluginEnclosureLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching the view, and addView below attaches it only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.octo_plugin_enclosure_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoPluginEnclosureLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The check order is pb_loading, rcv_rpi_io, tv_plugin_error, vg_plugin_actions,
    // vg_plugin_info. On a break, id names the first missing view in that order; for example, if
    // both rcv_rpi_io and vg_plugin_info are absent, the error names rcv_rpi_io.
    missingId: {
      id = R.id.pb_loading;
      ConstraintLayout pbLoading = ViewBindings.findChildViewById(rootView, R.id.pb_loading);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rcv_rpi_io;
      SimpleRecyclerView rcvRpiIo = ViewBindings.findChildViewById(rootView, R.id.rcv_rpi_io);
      if (rcvRpiIo == null) {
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

      return new OctoPluginEnclosureLayoutBinding((ConstraintLayout) rootView, pbLoading, rcvRpiIo,
          tvPluginError, vgPluginActions, vgPluginInfo, viewGroupRootPlugin);
    }
    // The name comes from id, which at this point holds the missing child's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
