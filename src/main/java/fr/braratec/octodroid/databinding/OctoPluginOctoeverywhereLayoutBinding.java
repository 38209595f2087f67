/*
 * Binds a plugin layout to typed view references. `inflate` builds the view tree from the layout
 * resource and can attach it to a parent. It then hands the tree to `bind`, which looks up four
 * required child views by ID and stores them, with the root, in final fields. Callers use
 * `getRoot` for the top view and the public fields for the two buttons, the details text and the
 * info container.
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

public final class OctoPluginOctoeverywhereLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnOctoeverywhereConfigure;

  @NonNull
  public final FrameLayout btnOctoeverywhereWebsite;

  @NonNull
  public final DefaultTextView tvOctoeverywhereDetails;

  @NonNull
  public final FrameLayout vgPluginInfo;

  /**
   * This is the same object as `rootView`, because `bind` passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout viewGroupRootPlugin;

  public OctoPluginOctoeverywhereLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnOctoeverywhereConfigure,
      @NonNull FrameLayout btnOctoeverywhereWebsite,
      @NonNull DefaultTextView tvOctoeverywhereDetails, @NonNull FrameLayout vgPluginInfo,
      @NonNull ConstraintLayout viewGroupRootPlugin) {
    this.rootView = rootView;
    this.btnOctoeverywhereConfigure = btnOctoeverywhereConfigure;
    this.btnOctoeverywhereWebsite = btnOctoeverywhereWebsite;
    this.tvOctoeverywhereDetails = tvOctoeverywhereDetails;
    this.vgPluginInfo = vgPluginInfo;
    this.viewGroupRootPlugin = viewGroupRootPlugin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoPluginOctoeverywhereLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the tree is inflated detached and gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoPluginOctoeverywhereLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so `bind` always receives the layout's own root and not the
    // parent. Attaching is done by hand afterwards, so `attachToParent` true needs a non-null
    // `parent`.
    View root = inflater.inflate(R.layout.octo_plugin_octoeverywhere_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoPluginOctoeverywhereLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in `id` before searching. A break therefore leaves `id` holding
    // the first absent view, which the code after this block reports.
    missingId: {
      id = R.id.btn_octoeverywhere_configure;
      FrameLayout btnOctoeverywhereConfigure = ViewBindings.findChildViewById(rootView, id);
      if (btnOctoeverywhereConfigure == null) {
        break missingId;
      }

      id = R.id.btn_octoeverywhere_website;
      FrameLayout btnOctoeverywhereWebsite = ViewBindings.findChildViewById(rootView, id);
      if (btnOctoeverywhereWebsite == null) {
        break missingId;
      }

      id = R.id.tv_octoeverywhere_details;
      DefaultTextView tvOctoeverywhereDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvOctoeverywhereDetails == null) {
        break missingId;
      }

      id = R.id.vg_plugin_info;
      FrameLayout vgPluginInfo = ViewBindings.findChildViewById(rootView, id);
      if (vgPluginInfo == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a `ConstraintLayout`; any other root type throws
      // `ClassCastException`.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new OctoPluginOctoeverywhereLayoutBinding(root, btnOctoeverywhereConfigure,
          btnOctoeverywhereWebsite, tvOctoeverywhereDetails, vgPluginInfo, root);
    }
    // `getResourceName` turns the numeric ID into its full resource name, so the exception message
    // names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
