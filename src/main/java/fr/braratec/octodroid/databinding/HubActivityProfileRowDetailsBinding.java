/*
 * Binds the hub profile row details layout. inflate builds the tree from
 * R.layout.hub_activity_profile_row_details and passes the root to bind, which finds two arrow
 * images and the vpJobAndPrinterDetails container by id. bind throws if any of them is missing.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;

public final class HubActivityProfileRowDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivArrowLeft;

  @NonNull
  public final AppCompatImageView ivArrowRight;

  /**
   * Found by id as a child of the root, so unlike the root-alias fields in the sibling bindings it
   * is a different ConstraintLayout from rootView.
   */
  @NonNull
  public final ConstraintLayout vpJobAndPrinterDetails;

  public HubActivityProfileRowDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivArrowLeft, @NonNull AppCompatImageView ivArrowRight,
      @NonNull ConstraintLayout vpJobAndPrinterDetails) {
    this.rootView = rootView;
    this.ivArrowLeft = ivArrowLeft;
    this.ivArrowRight = ivArrowRight;
    this.vpJobAndPrinterDetails = vpJobAndPrinterDetails;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HubActivityProfileRowDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HubActivityProfileRowDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the method returns the inflated root; when attachToParent is
    // true it needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.hub_activity_profile_row_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HubActivityProfileRowDetailsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // Three lookups in order; for example, if only iv_arrow_right is missing, the first succeeds,
    // the second breaks out and vp_job_and_printer_details is never searched.
    missingId: {
      id = R.id.iv_arrow_left;
      AppCompatImageView ivArrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowLeft == null) {
        break missingId;
      }

      id = R.id.iv_arrow_right;
      AppCompatImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.vp_job_and_printer_details;
      ConstraintLayout vpJobAndPrinterDetails = ViewBindings.findChildViewById(rootView, id);
      if (vpJobAndPrinterDetails == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new HubActivityProfileRowDetailsBinding((ConstraintLayout) rootView, ivArrowLeft,
          ivArrowRight, vpJobAndPrinterDetails);
    }
    // id still holds the failed lookup, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
