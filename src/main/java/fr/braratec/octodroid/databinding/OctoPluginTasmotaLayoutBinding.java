/*
 * Wraps the view tree of the octo_plugin_tasmota_layout resource in typed, final fields: a
 * SimpleRecyclerView, two text views, two inner containers and the root ConstraintLayout. inflate
 * builds the tree and hands the root to bind. bind fetches each child by id, in a fixed order, and
 * fails on the first one that is absent. A returned binding never holds null, and
 * viewGroupRootPlugin is the same object as rootView.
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

public final class OctoPluginTasmotaLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SimpleRecyclerView rcvTasmotas;

  @NonNull
  public final DefaultTextView tvPluginError;

  @NonNull
  public final DefaultTextView tvTasmotaMessage;

  @NonNull
  public final ConstraintLayout vgPluginActions;

  @NonNull
  public final FrameLayout vgPluginInfo;

  /**
   * Not a separate child. bind fills it by casting the root view a second time.
   */
  @NonNull
  public final ConstraintLayout viewGroupRootPlugin;

  public OctoPluginTasmotaLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleRecyclerView rcvTasmotas, @NonNull DefaultTextView tvPluginError,
      @NonNull DefaultTextView tvTasmotaMessage, @NonNull ConstraintLayout vgPluginActions,
      @NonNull FrameLayout vgPluginInfo, @NonNull ConstraintLayout viewGroupRootPlugin) {
    this.rootView = rootView;
    this.rcvTasmotas = rcvTasmotas;
    this.tvPluginError = tvPluginError;
    this.tvTasmotaMessage = tvTasmotaMessage;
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
  public static OctoPluginTasmotaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and carries no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoPluginTasmotaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false. The parent, when given, only shapes the root's layout
    // params, and addView below performs the attach. So attachToParent true with a null parent
    // ends in NullPointerException.
    View root = inflater.inflate(R.layout.octo_plugin_tasmota_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoPluginTasmotaLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, reported below.
    int id;
    // The lookups run in order: rcv_tasmotas, tv_plugin_error, tv_tasmota_message,
    // vg_plugin_actions, vg_plugin_info. If several are absent, the exception names only the first
    // of them in that order.
    missingId: {
      id = R.id.rcv_tasmotas;
      SimpleRecyclerView rcvTasmotas = ViewBindings.findChildViewById(rootView, id);
      if (rcvTasmotas == null) {
        break missingId;
      }

      id = R.id.tv_plugin_error;
      DefaultTextView tvPluginError = ViewBindings.findChildViewById(rootView, id);
      if (tvPluginError == null) {
        break missingId;
      }

      id = R.id.tv_tasmota_message;
      DefaultTextView tvTasmotaMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvTasmotaMessage == null) {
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

      // Casting only after all five lookups means a wrong root type surfaces as
      // ClassCastException, and only once no child is missing.
      ConstraintLayout viewGroupRootPlugin = (ConstraintLayout) rootView;

      return new OctoPluginTasmotaLayoutBinding((ConstraintLayout) rootView, rcvTasmotas,
          tvPluginError, tvTasmotaMessage, vgPluginActions, vgPluginInfo, viewGroupRootPlugin);
    }
    // id is left at the failed lookup's value. A missing tv_tasmota_message yields a message
    // ending in "id/tv_tasmota_message".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
