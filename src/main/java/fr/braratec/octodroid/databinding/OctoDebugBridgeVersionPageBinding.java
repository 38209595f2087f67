/*
 * Maps the octo_debug_bridge_version_page layout onto typed fields under a ScrollView root. The
 * children are a DefaultButton, a CardView, an app icon and four DefaultTextViews for name,
 * version, first launch and new-version changelog. Both inflate overloads inflate the layout and
 * hand the root to bind. bind requires all seven children and otherwise throws naming the first
 * one missing. The binding holds only references; it sets no text or listeners on these views.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.action.DefaultButton;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class OctoDebugBridgeVersionPageBinding implements ViewBinding {
  /**
   * Typed as ScrollView, so getRoot returns it without a cast and bind fails with
   * ClassCastException if the layout's root is another type.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final DefaultButton btnUpdateNow;

  @NonNull
  public final CardView cvChangelog;

  @NonNull
  public final AppCompatImageView ivAppIcon;

  @NonNull
  public final DefaultTextView tvAppFirstLaunch;

  @NonNull
  public final DefaultTextView tvAppName;

  @NonNull
  public final DefaultTextView tvAppVersion;

  @NonNull
  public final DefaultTextView tvNewVersionChangelog;

  public OctoDebugBridgeVersionPageBinding(@NonNull ScrollView rootView,
      @NonNull DefaultButton btnUpdateNow, @NonNull CardView cvChangelog,
      @NonNull AppCompatImageView ivAppIcon, @NonNull DefaultTextView tvAppFirstLaunch,
      @NonNull DefaultTextView tvAppName, @NonNull DefaultTextView tvAppVersion,
      @NonNull DefaultTextView tvNewVersionChangelog) {
    this.rootView = rootView;
    this.btnUpdateNow = btnUpdateNow;
    this.cvChangelog = cvChangelog;
    this.ivAppIcon = ivAppIcon;
    this.tvAppFirstLaunch = tvAppFirstLaunch;
    this.tvAppName = tvAppName;
    this.tvAppVersion = tvAppVersion;
    this.tvNewVersionChangelog = tvNewVersionChangelog;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoDebugBridgeVersionPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoDebugBridgeVersionPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the ScrollView itself even when a parent is given;
    // the parent then only determines layout params.
    View root = inflater.inflate(R.layout.octo_debug_bridge_version_page, parent, false);
    // A null parent with attachToParent true throws at addView, so attaching callers must pass a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoDebugBridgeVersionPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The order of checks sets which id is reported: btn_update_now first, then cv_changelog,
      // iv_app_icon, tv_app_first_launch, tv_app_name, tv_app_version and
      // tv_new_version_changelog.
      id = R.id.btn_update_now;
      DefaultButton btnUpdateNow = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateNow == null) {
        break missingId;
      }

      id = R.id.cv_changelog;
      CardView cvChangelog = ViewBindings.findChildViewById(rootView, id);
      if (cvChangelog == null) {
        break missingId;
      }

      id = R.id.iv_app_icon;
      AppCompatImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.tv_app_first_launch;
      DefaultTextView tvAppFirstLaunch = ViewBindings.findChildViewById(rootView, id);
      if (tvAppFirstLaunch == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      DefaultTextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_app_version;
      DefaultTextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tv_new_version_changelog;
      DefaultTextView tvNewVersionChangelog = ViewBindings.findChildViewById(rootView, id);
      if (tvNewVersionChangelog == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null, which keeps every @NonNull field of
      // the binding filled.
      return new OctoDebugBridgeVersionPageBinding((ScrollView) rootView, btnUpdateNow, cvChangelog,
          ivAppIcon, tvAppFirstLaunch, tvAppName, tvAppVersion, tvNewVersionChangelog);
    }
    // Example: if only tv_app_version is missing, the first five lookups pass and the break leaves
    // id at R.id.tv_app_version. The message then names package:id/tv_app_version.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
