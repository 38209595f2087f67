/*
 * Holds typed references to the views of the octo_plugin_printoid_layout layout, whose root is a
 * ConstraintLayout. The root holds an information card, a loading group, an availability text and
 * a FrameLayout container. inflate builds the tree and hands its root to bind, which looks up the
 * four children and throws a NullPointerException naming the first one missing.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class OctoPluginPrintoidLayoutBinding implements ViewBinding {
  /**
   * The layout root. bind also stores it as viewGroupRootPlugin, so both fields are one object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cvPrintoidPluginInformation;

  /**
   * Typed as a ConstraintLayout, so bind requires the pb_loading view to be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout pbLoading;

  @NonNull
  public final DefaultTextView tvPluginPrintoidAvailable;

  @NonNull
  public final FrameLayout vgPluginInfo;

  @NonNull
  public final ConstraintLayout viewGroupRootPlugin;

  public OctoPluginPrintoidLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvPrintoidPluginInformation, @NonNull ConstraintLayout pbLoading,
      @NonNull DefaultTextView tvPluginPrintoidAvailable, @NonNull FrameLayout vgPluginInfo,
      @NonNull ConstraintLayout viewGroupRootPlugin) {
    this.rootView = rootView;
    this.cvPrintoidPluginInformation = cvPrintoidPluginInformation;
    this.pbLoading = pbLoading;
    this.tvPluginPrintoidAvailable = tvPluginPrintoidAvailable;
    this.vgPluginInfo = vgPluginInfo;
    this.viewGroupRootPlugin = viewGroupRootPlugin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoPluginPrintoidLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoPluginPrintoidLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the new root rather than the parent. If attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.octo_plugin_printoid_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoPluginPrintoidLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any lookup that finds nothing breaks out to the throw after this block, so the constructor
    // is reached only when all four views are found.
    missingId: {
      id = R.id.cv_printoid_plugin_information;
      CardView cvPrintoidPluginInformation = ViewBindings.findChildViewById(rootView, id);
      if (cvPrintoidPluginInformation == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ConstraintLayout pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tv_plugin_printoid_available;
      DefaultTextView tvPluginPrintoidAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvPluginPrintoidAvailable == null) {
        break missingId;
      }

      id = R.id.vg_plugin_info;
      FrameLayout vgPluginInfo = ViewBindings.findChildViewById(rootView, id);
      if (vgPluginInfo == null) {
        break missingId;
      }

      // The root's own id cannot be found by findChildViewById, which searches beneath the root,
      // so the root is cast instead. A root of another type throws ClassCastException here.
      ConstraintLayout viewGroupRootPlugin = (ConstraintLayout) rootView;

      return new OctoPluginPrintoidLayoutBinding((ConstraintLayout) rootView,
          cvPrintoidPluginInformation, pbLoading, tvPluginPrintoidAvailable, vgPluginInfo,
          viewGroupRootPlugin);
    }
    // For example, if vg_plugin_info is absent, id still holds R.id.vg_plugin_info, and the
    // message names it as package:id/vg_plugin_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
