/*
 * Holds typed references to the main grid's four cards, four frame containers and an optional
 * center guideline. The inflate overloads funnel into bind. bind requires every card and frame and
 * throws naming the first missing id. A missing guideline is tolerated and left null. rootView and
 * gridLayout refer to the same ConstraintLayout root.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;

public final class OctoMainGridBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cvControl;

  @NonNull
  public final CardView cvFiles;

  @NonNull
  public final CardView cvMonitor;

  @NonNull
  public final CardView cvTemperature;

  @NonNull
  public final FrameLayout flControl;

  @NonNull
  public final FrameLayout flFiles;

  @NonNull
  public final FrameLayout flMonitor;

  @NonNull
  public final FrameLayout flTemperature;

  /**
   * Same object as rootView, obtained by casting the root in bind.
   */
  @NonNull
  public final ConstraintLayout gridLayout;

  /**
   * Null whenever the inflated view tree has no guideline_center, so every use must check for null
   * first.
   */
  @Nullable
  public final Guideline guidelineCenter;

  public OctoMainGridBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvControl,
      @NonNull CardView cvFiles, @NonNull CardView cvMonitor, @NonNull CardView cvTemperature,
      @NonNull FrameLayout flControl, @NonNull FrameLayout flFiles,
      @NonNull FrameLayout flMonitor, @NonNull FrameLayout flTemperature,
      @NonNull ConstraintLayout gridLayout, @Nullable Guideline guidelineCenter) {
    this.rootView = rootView;
    this.cvControl = cvControl;
    this.cvFiles = cvFiles;
    this.cvMonitor = cvMonitor;
    this.cvTemperature = cvTemperature;
    this.flControl = flControl;
    this.flFiles = flFiles;
    this.flMonitor = flMonitor;
    this.flTemperature = flTemperature;
    this.gridLayout = gridLayout;
    this.guidelineCenter = guidelineCenter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoMainGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without container layout params; the caller attaches the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoMainGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params here; attaching is decided
    // below.
    View root = inflater.inflate(R.layout.octo_main_grid, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoMainGridBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Cards are checked before frames; if both cv_files and fl_control are absent, only cv_files
    // is reported because the first break ends the block.
    missingId: {
      id = R.id.cv_control;
      CardView cvControl = ViewBindings.findChildViewById(rootView, id);
      if (cvControl == null) {
        break missingId;
      }

      id = R.id.cv_files;
      CardView cvFiles = ViewBindings.findChildViewById(rootView, id);
      if (cvFiles == null) {
        break missingId;
      }

      id = R.id.cv_monitor;
      CardView cvMonitor = ViewBindings.findChildViewById(rootView, id);
      if (cvMonitor == null) {
        break missingId;
      }

      id = R.id.cv_temperature;
      CardView cvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (cvTemperature == null) {
        break missingId;
      }

      id = R.id.fl_control;
      FrameLayout flControl = ViewBindings.findChildViewById(rootView, id);
      if (flControl == null) {
        break missingId;
      }

      id = R.id.fl_files;
      FrameLayout flFiles = ViewBindings.findChildViewById(rootView, id);
      if (flFiles == null) {
        break missingId;
      }

      id = R.id.fl_monitor;
      FrameLayout flMonitor = ViewBindings.findChildViewById(rootView, id);
      if (flMonitor == null) {
        break missingId;
      }

      id = R.id.fl_temperature;
      FrameLayout flTemperature = ViewBindings.findChildViewById(rootView, id);
      if (flTemperature == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, before the guideline
      // lookup.
      ConstraintLayout gridLayout = (ConstraintLayout) rootView;

      // No break follows this lookup, so a null guideline goes straight to the constructor and
      // this id value never reaches the error path.
      id = R.id.guideline_center;
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);

      return new OctoMainGridBinding((ConstraintLayout) rootView, cvControl, cvFiles, cvMonitor,
          cvTemperature, flControl, flFiles, flMonitor, flTemperature, gridLayout,
          guidelineCenter);
    }
    // Example: a missing cv_control produces "Missing required view with ID:
    // fr.braratec.octodroid:id/cv_control".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
