/*
 * Holds typed references into a dashboard-mode layout made of two cards and two images under a
 * ConstraintLayout root. inflate creates the tree and forwards it to bind, which checks the four
 * child views in order. The first absent view stops the bind with an exception naming it, so no
 * partially filled binding is ever returned. The root is exposed both as root and as
 * viewgroupAlertDashboardMode.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;

public final class AlertDashboardModeLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CardView cvGrid;

  @NonNull
  public final CardView cvTabs;

  @NonNull
  public final AppCompatImageView ivGrid;

  @NonNull
  public final AppCompatImageView ivTabs;

  /**
   * Same object as root, assigned from the root view in bind.
   */
  @NonNull
  public final ConstraintLayout viewgroupAlertDashboardMode;

  public AlertDashboardModeLayoutBinding(@NonNull ConstraintLayout root, @NonNull CardView cvGrid,
      @NonNull CardView cvTabs, @NonNull AppCompatImageView ivGrid,
      @NonNull AppCompatImageView ivTabs, @NonNull ConstraintLayout viewgroupAlertDashboardMode) {
    this.root = root;
    this.cvGrid = cvGrid;
    this.cvTabs = cvTabs;
    this.ivGrid = ivGrid;
    this.ivTabs = ivTabs;
    this.viewgroupAlertDashboardMode = viewgroupAlertDashboardMode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AlertDashboardModeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDashboardModeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.alert_dashboard_mode_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDashboardModeLayoutBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress; for example, if cv_grid is found but cv_tabs is not, the
    // break leaves id at cv_tabs and the message names that view.
    int id;
    missingId: {
      id = R.id.cv_grid;
      CardView cvGrid = ViewBindings.findChildViewById(rootView, id);
      if (cvGrid == null) {
        break missingId;
      }

      id = R.id.cv_tabs;
      CardView cvTabs = ViewBindings.findChildViewById(rootView, id);
      if (cvTabs == null) {
        break missingId;
      }

      id = R.id.iv_grid;
      AppCompatImageView ivGrid = ViewBindings.findChildViewById(rootView, id);
      if (ivGrid == null) {
        break missingId;
      }

      id = R.id.iv_tabs;
      AppCompatImageView ivTabs = ViewBindings.findChildViewById(rootView, id);
      if (ivTabs == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root of another type throws ClassCastException before
      // any binding is built.
      ConstraintLayout viewgroupAlertDashboardMode = (ConstraintLayout) rootView;

      return new AlertDashboardModeLayoutBinding((ConstraintLayout) rootView, cvGrid, cvTabs,
          ivGrid, ivTabs, viewgroupAlertDashboardMode);
    }
    // Converts the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
