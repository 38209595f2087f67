/*
 * Binds the views of octo_plugin_tsd_layout to typed fields: two FrameLayouts, a details text
 * view, an info FrameLayout and the root ConstraintLayout. inflate creates the tree and calls bind
 * on its root. bind finds each child by ID and stops at the first one absent, throwing with that
 * ID's resource name. root and viewGroupRootPlugin end up as the same ConstraintLayout.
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

public final class OctoPluginTsdLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FrameLayout btnTsdConfigure;

  @NonNull
  public final FrameLayout btnTsdWebsite;

  @NonNull
  public final DefaultTextView tvTsdDetails;

  @NonNull
  public final FrameLayout vgPluginInfo;

  /**
   * Refers to the same view as root; bind does not look it up but casts rootView.
   */
  @NonNull
  public final ConstraintLayout viewGroupRootPlugin;

  public OctoPluginTsdLayoutBinding(@NonNull ConstraintLayout root,
      @NonNull FrameLayout btnTsdConfigure, @NonNull FrameLayout btnTsdWebsite,
      @NonNull DefaultTextView tvTsdDetails, @NonNull FrameLayout vgPluginInfo,
      @NonNull ConstraintLayout viewGroupRootPlugin) {
    this.root = root;
    this.btnTsdConfigure = btnTsdConfigure;
    this.btnTsdWebsite = btnTsdWebsite;
    this.tvTsdDetails = tvTsdDetails;
    this.vgPluginInfo = vgPluginInfo;
    this.viewGroupRootPlugin = viewGroupRootPlugin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static OctoPluginTsdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the result is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoPluginTsdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here; attaching is deferred to the explicit
    // addView, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.octo_plugin_tsd_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoPluginTsdLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before every lookup so that, after a break, it still holds the ID that was
      // not found; lookups follow field order.
      id = R.id.btn_tsd_configure;
      FrameLayout btnTsdConfigure = ViewBindings.findChildViewById(rootView, id);
      if (btnTsdConfigure == null) {
        break missingId;
      }

      id = R.id.btn_tsd_website;
      FrameLayout btnTsdWebsite = ViewBindings.findChildViewById(rootView, id);
      if (btnTsdWebsite == null) {
        break missingId;
      }

      id = R.id.tv_tsd_details;
      DefaultTextView tvTsdDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvTsdDetails == null) {
        break missingId;
      }

      id = R.id.vg_plugin_info;
      FrameLayout vgPluginInfo = ViewBindings.findChildViewById(rootView, id);
      if (vgPluginInfo == null) {
        break missingId;
      }

      // No search is made for the root container; the cast fails with ClassCastException if the
      // inflated root is another view type.
      ConstraintLayout viewGroupRootPlugin = (ConstraintLayout) rootView;

      return new OctoPluginTsdLayoutBinding((ConstraintLayout) rootView, btnTsdConfigure,
          btnTsdWebsite, tvTsdDetails, vgPluginInfo, viewGroupRootPlugin);
    }
    // Reached only after a break; the numeric ID is turned into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
