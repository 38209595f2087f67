/*
 * Holds direct references to the views of the contributors screen layout so callers can reach them
 * without repeated lookups. A caller gets an instance through inflate, which builds the view tree
 * and hands it to bind, or calls bind directly on an existing tree. bind resolves each required
 * child by id and throws if any is absent. The fields are final, so each one points at the same
 * view for the whole life of the binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class OctoContributorsLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavView;

  @NonNull
  public final CardView cvTitle;

  @NonNull
  public final AppCompatImageView ivFeatureIcon;

  @NonNull
  public final RecyclerView rcvContributors;

  @NonNull
  public final DefaultTextView tvLabel;

  /**
   * This is the same object as rootView, because bind casts the root view to ConstraintLayout for
   * both fields.
   */
  @NonNull
  public final ConstraintLayout viewgroupRootContributors;

  public OctoContributorsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavView, @NonNull CardView cvTitle,
      @NonNull AppCompatImageView ivFeatureIcon, @NonNull RecyclerView rcvContributors,
      @NonNull DefaultTextView tvLabel, @NonNull ConstraintLayout viewgroupRootContributors) {
    this.rootView = rootView;
    this.bottomNavView = bottomNavView;
    this.cvTitle = cvTitle;
    this.ivFeatureIcon = ivFeatureIcon;
    this.rcvContributors = rcvContributors;
    this.tvLabel = tvLabel;
    this.viewgroupRootContributors = viewgroupRootContributors;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static OctoContributorsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoContributorsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated detached and attached by hand below, while parent still supplies
    // layout params. When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.octo_contributors_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoContributorsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so breaking out leaves id naming the first view not
    // found. For example, if cv_title is absent, the checks stop there and the message names
    // cv_title, even when later views are also missing.
    missingId: {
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

      id = R.id.rcv_contributors;
      RecyclerView rcvContributors = ViewBindings.findChildViewById(rootView, id);
      if (rcvContributors == null) {
        break missingId;
      }

      id = R.id.tv_label;
      DefaultTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      ConstraintLayout viewgroupRootContributors = (ConstraintLayout) rootView;

      return new OctoContributorsLayoutBinding((ConstraintLayout) rootView, bottomNavView, cvTitle,
          ivFeatureIcon, rcvContributors, tvLabel, viewgroupRootContributors);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
