/*
 * Binds the time section of the profile row details. inflate builds
 * R.layout.hub_activity_profile_row_details_time and bind finds twelve children by id. The
 * children are three CardViews, three image labels and six text views, grouped in pairs by end
 * time, remaining time and current Z height. The root ConstraintLayout is exposed through both
 * rootView and vgJobAndPrinterParamsDetailsTime. If any child is missing, bind throws naming the
 * first one not found.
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
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class HubActivityProfileRowDetailsTimeBinding implements ViewBinding {
  /**
   * The root returned by getRoot; bind puts the same object in vgJobAndPrinterParamsDetailsTime.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Each card is bound by id, so callers can show, hide or style one group without walking the
   * tree.
   */
  @NonNull
  public final CardView cvEndTime;

  @NonNull
  public final CardView cvRemainingTime;

  @NonNull
  public final CardView cvZHeight;

  /**
   * The image labels are looked up as AppCompatImageView; a view of another class under these ids
   * makes bind throw ClassCastException.
   */
  @NonNull
  public final AppCompatImageView ivEndTimeLabel;

  @NonNull
  public final AppCompatImageView ivRemainingTimeLabel;

  @NonNull
  public final AppCompatImageView ivZHeightCurrentLabel;

  /**
   * Each value text view pairs with a Label text view, for example tvEndTime with tvEndTimeLabel;
   * both must exist for bind to succeed.
   */
  @NonNull
  public final DefaultTextView tvEndTime;

  @NonNull
  public final DefaultTextView tvEndTimeLabel;

  @NonNull
  public final DefaultTextView tvRemainingTime;

  @NonNull
  public final DefaultTextView tvRemainingTimeLabel;

  @NonNull
  public final DefaultTextView tvZHeightCurrent;

  @NonNull
  public final DefaultTextView tvZHeightCurrentLabel;

  /**
   * Not a child lookup: it is the cast root, so it always equals rootView.
   */
  @NonNull
  public final ConstraintLayout vgJobAndPrinterParamsDetailsTime;

  /**
   * Assigns the fourteen references without checks; bind is what ensures they are non-null and
   * that the two root fields match.
   */
  public HubActivityProfileRowDetailsTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvEndTime, @NonNull CardView cvRemainingTime, @NonNull CardView cvZHeight,
      @NonNull AppCompatImageView ivEndTimeLabel, @NonNull AppCompatImageView ivRemainingTimeLabel,
      @NonNull AppCompatImageView ivZHeightCurrentLabel, @NonNull DefaultTextView tvEndTime,
      @NonNull DefaultTextView tvEndTimeLabel, @NonNull DefaultTextView tvRemainingTime,
      @NonNull DefaultTextView tvRemainingTimeLabel, @NonNull DefaultTextView tvZHeightCurrent,
      @NonNull DefaultTextView tvZHeightCurrentLabel,
      @NonNull ConstraintLayout vgJobAndPrinterParamsDetailsTime) {
    this.rootView = rootView;
    this.cvEndTime = cvEndTime;
    this.cvRemainingTime = cvRemainingTime;
    this.cvZHeight = cvZHeight;
    this.ivEndTimeLabel = ivEndTimeLabel;
    this.ivRemainingTimeLabel = ivRemainingTimeLabel;
    this.ivZHeightCurrentLabel = ivZHeightCurrentLabel;
    this.tvEndTime = tvEndTime;
    this.tvEndTimeLabel = tvEndTimeLabel;
    this.tvRemainingTime = tvRemainingTime;
    this.tvRemainingTimeLabel = tvRemainingTimeLabel;
    this.tvZHeightCurrent = tvZHeightCurrent;
    this.tvZHeightCurrentLabel = tvZHeightCurrentLabel;
    this.vgJobAndPrinterParamsDetailsTime = vgJobAndPrinterParamsDetailsTime;
  }

  /**
   * Returns the narrower ConstraintLayout type so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent; the caller must add getRoot() to a container.
   */
  @NonNull
  public static HubActivityProfileRowDetailsTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HubActivityProfileRowDetailsTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so parent only supplies layout params and the
    // returned root is the inflated view, not parent.
    View root = inflater.inflate(R.layout.hub_activity_profile_row_details_time, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HubActivityProfileRowDetailsTimeBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // Lookups run in the order of the fields; the first null breaks out. Example: if
    // tv_remaining_time is the only missing id, eight lookups succeed, the ninth breaks and the
    // last three are skipped.
    missingId: {
      id = R.id.cv_end_time;
      CardView cvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (cvEndTime == null) {
        break missingId;
      }

      id = R.id.cv_remaining_time;
      CardView cvRemainingTime = ViewBindings.findChildViewById(rootView, id);
      if (cvRemainingTime == null) {
        break missingId;
      }

      id = R.id.cv_z_height;
      CardView cvZHeight = ViewBindings.findChildViewById(rootView, id);
      if (cvZHeight == null) {
        break missingId;
      }

      id = R.id.iv_end_time_label;
      AppCompatImageView ivEndTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivEndTimeLabel == null) {
        break missingId;
      }

      id = R.id.iv_remaining_time_label;
      AppCompatImageView ivRemainingTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivRemainingTimeLabel == null) {
        break missingId;
      }

      id = R.id.iv_z_height_current_label;
      AppCompatImageView ivZHeightCurrentLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivZHeightCurrentLabel == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      DefaultTextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_end_time_label;
      DefaultTextView tvEndTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTimeLabel == null) {
        break missingId;
      }

      id = R.id.tv_remaining_time;
      DefaultTextView tvRemainingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingTime == null) {
        break missingId;
      }

      id = R.id.tv_remaining_time_label;
      DefaultTextView tvRemainingTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingTimeLabel == null) {
        break missingId;
      }

      id = R.id.tv_z_height_current;
      DefaultTextView tvZHeightCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvZHeightCurrent == null) {
        break missingId;
      }

      id = R.id.tv_z_height_current_label;
      DefaultTextView tvZHeightCurrentLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvZHeightCurrentLabel == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout vgJobAndPrinterParamsDetailsTime = (ConstraintLayout) rootView;

      // The same cast root goes in first and last, filling both root fields.
      return new HubActivityProfileRowDetailsTimeBinding((ConstraintLayout) rootView, cvEndTime,
          cvRemainingTime, cvZHeight, ivEndTimeLabel, ivRemainingTimeLabel, ivZHeightCurrentLabel,
          tvEndTime, tvEndTimeLabel, tvRemainingTime, tvRemainingTimeLabel, tvZHeightCurrent,
          tvZHeightCurrentLabel, vgJobAndPrinterParamsDetailsTime);
    }
    // Only reached by a break, so id is the failed one; getResourceName gives its full name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
