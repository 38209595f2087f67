/*
 * Binds the tab screen layout: a bottom navigation bar, its indicator view and a frame that holds
 * the pager, all inside a ConstraintLayout root. inflate passes the root to bind. bind requires
 * all three children and throws on the first absent one. rootView and tabsLayout are the same
 * object.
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

import com.google.android.material.bottomnavigation.BottomNavigationView;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.pager.BottomNavigationViewIndicator;

public final class OctoMainTabsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavView;

  @NonNull
  public final BottomNavigationViewIndicator bottomNavViewIndicator;

  /**
   * Same object as rootView, taken by casting the root in bind.
   */
  @NonNull
  public final ConstraintLayout tabsLayout;

  @NonNull
  public final FrameLayout viewPagerContainer;

  public OctoMainTabsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavView,
      @NonNull BottomNavigationViewIndicator bottomNavViewIndicator,
      @NonNull ConstraintLayout tabsLayout, @NonNull FrameLayout viewPagerContainer) {
    this.rootView = rootView;
    this.bottomNavView = bottomNavView;
    this.bottomNavViewIndicator = bottomNavViewIndicator;
    this.tabsLayout = tabsLayout;
    this.viewPagerContainer = viewPagerContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoMainTabsBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root that the caller must add to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoMainTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; attaching happens in the next step when requested.
    View root = inflater.inflate(R.layout.octo_main_tabs, parent, false);
    // Calling with true and a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoMainTabsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The navigation bar is checked before its indicator, so if both are absent only
    // bottom_nav_view is reported.
    missingId: {
      id = R.id.bottom_nav_view;
      BottomNavigationView bottomNavView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavView == null) {
        break missingId;
      }

      id = R.id.bottom_nav_view_indicator;
      BottomNavigationViewIndicator bottomNavViewIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavViewIndicator == null) {
        break missingId;
      }

      // A non-ConstraintLayout root throws ClassCastException here, before view_pager_container is
      // looked up.
      ConstraintLayout tabsLayout = (ConstraintLayout) rootView;

      id = R.id.view_pager_container;
      FrameLayout viewPagerContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerContainer == null) {
        break missingId;
      }

      return new OctoMainTabsBinding((ConstraintLayout) rootView, bottomNavView,
          bottomNavViewIndicator, tabsLayout, viewPagerContainer);
    }
    // Example: a missing view_pager_container reads "Missing required view with ID:
    // fr.braratec.octodroid:id/view_pager_container".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
