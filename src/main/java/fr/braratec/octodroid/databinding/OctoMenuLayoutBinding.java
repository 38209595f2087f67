/*
 * Binds the menu layout: a ConstraintLayout root holding two SimpleRecyclerView lists and an
 * optional FrameLayout header slot. bind fetches the header slot without failing when it is
 * absent. It then requires the features list and the profiles list in that order, throwing a
 * NullPointerException naming the first absent list. Callers must null-check headerContainer
 * before use, while the other fields are present in any instance bind returns.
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

/**
 * Menu layout binding
 **/

public final class OctoMenuLayoutBinding implements ViewBinding  {

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Null when the inflated layout has no header_container view; every other field is non-null
   * after bind.
   */
  @Nullable

  public final FrameLayout headerContainer;

  /**
   * Refers to the root view; bind passes the same cast object as rootView.
   */
  @NonNull

  public final ConstraintLayout navigationDrawer;

  @NonNull

  public final SimpleRecyclerView rcvMenuFeatures;

  @NonNull

  public final SimpleRecyclerView rcvMenuProfiles;

  public OctoMenuLayoutBinding(@NonNull ConstraintLayout rootView,
      @Nullable FrameLayout headerContainer, @NonNull ConstraintLayout navigationDrawer,
      @NonNull SimpleRecyclerView rcvMenuFeatures, @NonNull SimpleRecyclerView rcvMenuProfiles) {
    this.rootView = rootView;
    this.headerContainer = headerContainer;
    this.navigationDrawer = navigationDrawer;
    this.rcvMenuFeatures = rcvMenuFeatures;
    this.rcvMenuProfiles = rcvMenuProfiles;
  }

  @Override

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached menu layout with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so bind receives the menu root; the root is attached
    // afterwards only when requested.
    View root = inflater.inflate(R.layout.octo_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoMenuLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The header container is optional in this layout
      id = R.id.header_container;
      // No null check follows, so a missing header lets the block continue. id is overwritten by
      // the next lookup before any break can read it.
      FrameLayout headerContainer = ViewBindings.findChildViewById(rootView, id);

      // A root that is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout navigationDrawer = (ConstraintLayout) rootView;

      id = R.id.rcv_menu_features;
      SimpleRecyclerView rcvMenuFeatures = ViewBindings.findChildViewById(rootView, id);
      if (rcvMenuFeatures == null) {
        break missingId;
      }

      id = R.id.rcv_menu_profiles;
      SimpleRecyclerView rcvMenuProfiles = ViewBindings.findChildViewById(rootView, id);
      if (rcvMenuProfiles == null) {
        break missingId;
      }

      return new OctoMenuLayoutBinding((ConstraintLayout) rootView, headerContainer,
          navigationDrawer, rcvMenuFeatures, rcvMenuProfiles);
    }
    // Only a missing list reaches this point, so the message names rcv_menu_features or
    // rcv_menu_profiles, never header_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
