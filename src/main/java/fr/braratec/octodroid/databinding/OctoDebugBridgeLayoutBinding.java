/*
 * Maps the octo_debug_bridge_layout layout onto typed fields. The fields cover a
 * BottomNavigationView, a title CardView, a feature icon, three FrameLayout tab containers, a
 * DefaultTextView label and the ConstraintLayout root. The root is stored twice, as rootView and
 * as viewGroupRootDebugBridge. bind looks up seven children in a fixed order and builds the
 * binding only if every one is present. It stops at the first one missing and throws naming that
 * id. inflate delegates to bind, so both entry points enforce the same checks.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class OctoDebugBridgeLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavView;

  @NonNull
  public final CardView cvTitle;

  @NonNull
  public final AppCompatImageView ivFeatureIcon;

  /**
   * tabApis, tabInfo and tabVersions are each a FrameLayout found by its own id; this class only
   * holds them and places nothing inside.
   */
  @NonNull
  public final FrameLayout tabApis;

  @NonNull
  public final FrameLayout tabInfo;

  @NonNull
  public final FrameLayout tabVersions;

  @NonNull
  public final DefaultTextView tvLabel;

  /**
   * Not looked up by id: bind sets it by casting the root, so it is always the same instance as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout viewGroupRootDebugBridge;

  public OctoDebugBridgeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavView, @NonNull CardView cvTitle,
      @NonNull AppCompatImageView ivFeatureIcon, @NonNull FrameLayout tabApis,
      @NonNull FrameLayout tabInfo, @NonNull FrameLayout tabVersions,
      @NonNull DefaultTextView tvLabel, @NonNull ConstraintLayout viewGroupRootDebugBridge) {
    this.rootView = rootView;
    this.bottomNavView = bottomNavView;
    this.cvTitle = cvTitle;
    this.ivFeatureIcon = ivFeatureIcon;
    this.tabApis = tabApis;
    this.tabInfo = tabInfo;
    this.tabVersions = tabVersions;
    this.tvLabel = tvLabel;
    this.viewGroupRootDebugBridge = viewGroupRootDebugBridge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoDebugBridgeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoDebugBridgeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root; the parent, if any, only
    // provides layout params.
    View root = inflater.inflate(R.layout.octo_debug_bridge_layout, parent, false);
    // Requires a non-null parent when true; the one-argument inflate passes null with false and
    // skips this.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoDebugBridgeLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Seven lookups follow in the order bottom_nav_view, cv_title, iv_feature_icon, tab_apis,
      // tab_info, tab_versions, tv_label. id is reassigned before each one, so any break leaves it
      // at the first absent view.
      id = R.id.bottom_nav_view;
      BottomNavigationView bottomNavView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavView == null) {
        break missingId;
      }

      id = R.id.cv_title;
      CardView cvTitle = ViewBindings.findChildViewById(rootView, id);
      if (cvTitle == null) {
        break missingId;
      }

      id = R.id.iv_feature_icon;
      AppCompatImageView ivFeatureIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFeatureIcon == null) {
        break missingId;
      }

      id = R.id.tab_apis;
      FrameLayout tabApis = ViewBindings.findChildViewById(rootView, id);
      if (tabApis == null) {
        break missingId;
      }

      id = R.id.tab_info;
      FrameLayout tabInfo = ViewBindings.findChildViewById(rootView, id);
      if (tabInfo == null) {
        break missingId;
      }

      id = R.id.tab_versions;
      FrameLayout tabVersions = ViewBindings.findChildViewById(rootView, id);
      if (tabVersions == null) {
        break missingId;
      }

      id = R.id.tv_label;
      DefaultTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // The root cast has no null check, but a root that is not a ConstraintLayout throws
      // ClassCastException here before the constructor runs.
      ConstraintLayout viewGroupRootDebugBridge = (ConstraintLayout) rootView;

      return new OctoDebugBridgeLayoutBinding((ConstraintLayout) rootView, bottomNavView, cvTitle,
          ivFeatureIcon, tabApis, tabInfo, tabVersions, tvLabel, viewGroupRootDebugBridge);
    }
    // Example: with the first four children present and tab_info absent, the loop breaks there, id
    // is R.id.tab_info, and the message ends with package:id/tab_info. tab_versions and tv_label
    // are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
