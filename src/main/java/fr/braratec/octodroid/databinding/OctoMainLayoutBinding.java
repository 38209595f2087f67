/*
 * Binds the main screen layout, whose root is a DrawerLayout. The root holds a coordinator, the
 * feature container and frames, lock and full-screen frames, a navigation drawer container and a
 * home content frame. inflate always passes through bind. bind checks the required children one by
 * one and throws with the name of the first absent id. rootView and rootContainer are the same
 * DrawerLayout.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;

public final class OctoMainLayoutBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final LinearLayout featureContainer;

  @NonNull
  public final FrameLayout flFeature;

  @NonNull
  public final FrameLayout flFullScreen;

  @NonNull
  public final FrameLayout flLockScreen;

  /**
   * Typed as plain View, so a view of any class with this id is accepted and callers must cast to
   * use subclass methods.
   */
  @NonNull
  public final View leftFeature;

  @NonNull
  public final LinearLayout llNavigationDrawerContainer;

  /**
   * Also plain View, with the same lack of type checking as leftFeature.
   */
  @NonNull
  public final View rightFeature;

  /**
   * Same object as rootView, obtained by casting the root rather than by lookup.
   */
  @NonNull
  public final DrawerLayout rootContainer;

  @NonNull
  public final FrameLayout vgHomeContent;

  public OctoMainLayoutBinding(@NonNull DrawerLayout rootView,
      @NonNull CoordinatorLayout coordinator, @NonNull LinearLayout featureContainer,
      @NonNull FrameLayout flFeature, @NonNull FrameLayout flFullScreen,
      @NonNull FrameLayout flLockScreen, @NonNull View leftFeature,
      @NonNull LinearLayout llNavigationDrawerContainer, @NonNull View rightFeature,
      @NonNull DrawerLayout rootContainer, @NonNull FrameLayout vgHomeContent) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.featureContainer = featureContainer;
    this.flFeature = flFeature;
    this.flFullScreen = flFullScreen;
    this.flLockScreen = flLockScreen;
    this.leftFeature = leftFeature;
    this.llNavigationDrawerContainer = llNavigationDrawerContainer;
    this.rightFeature = rightFeature;
    this.rootContainer = rootContainer;
    this.vgHomeContent = vgHomeContent;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no container layout params; the caller must place it in a
    // window or parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params to the root even though attachToRoot is false.
    View root = inflater.inflate(R.layout.octo_main_layout, parent, false);
    // A true flag with a null parent throws at addView, so attaching needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoMainLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups follow field order, so the first absent id in that order is the one named in the
    // exception.
    missingId: {
      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.feature_container;
      LinearLayout featureContainer = ViewBindings.findChildViewById(rootView, id);
      if (featureContainer == null) {
        break missingId;
      }

      id = R.id.fl_feature;
      FrameLayout flFeature = ViewBindings.findChildViewById(rootView, id);
      if (flFeature == null) {
        break missingId;
      }

      id = R.id.fl_fullScreen;
      FrameLayout flFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (flFullScreen == null) {
        break missingId;
      }

      id = R.id.fl_lock_screen;
      FrameLayout flLockScreen = ViewBindings.findChildViewById(rootView, id);
      if (flLockScreen == null) {
        break missingId;
      }

      id = R.id.left_feature;
      View leftFeature = ViewBindings.findChildViewById(rootView, id);
      if (leftFeature == null) {
        break missingId;
      }

      id = R.id.ll_navigation_drawer_container;
      LinearLayout llNavigationDrawerContainer = ViewBindings.findChildViewById(rootView, id);
      if (llNavigationDrawerContainer == null) {
        break missingId;
      }

      id = R.id.right_feature;
      View rightFeature = ViewBindings.findChildViewById(rootView, id);
      if (rightFeature == null) {
        break missingId;
      }

      // The cast comes before the vg_home_content lookup. A root that is not a DrawerLayout throws
      // ClassCastException even when vg_home_content is also missing.
      DrawerLayout rootContainer = (DrawerLayout) rootView;

      id = R.id.vg_home_content;
      FrameLayout vgHomeContent = ViewBindings.findChildViewById(rootView, id);
      if (vgHomeContent == null) {
        break missingId;
      }

      return new OctoMainLayoutBinding((DrawerLayout) rootView, coordinator, featureContainer,
          flFeature, flFullScreen, flLockScreen, leftFeature, llNavigationDrawerContainer,
          rightFeature, rootContainer, vgHomeContent);
    }
    // Example: a missing fl_lock_screen gives "Missing required view with ID:
    // fr.braratec.octodroid:id/fl_lock_screen".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
