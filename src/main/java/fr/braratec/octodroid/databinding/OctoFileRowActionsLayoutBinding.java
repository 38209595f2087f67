/*
 * Wraps the inflated file-row actions layout in one object holding typed references to its root
 * ConstraintLayout, an actions card, an image view and two guidelines. Both inflate overloads read
 * the layout and pass the resulting view to bind, which looks up each child by id and builds the
 * instance; callers may also call bind directly on a view they already inflated. The card and the
 * image view are required, so bind throws when either is absent, while the guidelines may be null.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;

public final class OctoFileRowActionsLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cvActions;

  /**
   * Nullable because bind stores whatever the lookup returns for this id without a null check; the
   * same holds for guidelineStart.
   */
  @Nullable
  public final Guideline guidelineEnd;

  @Nullable
  public final Guideline guidelineStart;

  @NonNull
  public final AppCompatImageView ivActionsBubble;

  public OctoFileRowActionsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvActions, @Nullable Guideline guidelineEnd,
      @Nullable Guideline guidelineStart, @NonNull AppCompatImageView ivActionsBubble) {
    this.rootView = rootView;
    this.cvActions = cvActions;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.ivActionsBubble = ivActionsBubble;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoFileRowActionsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoFileRowActionsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout parameters without attaching
    // the view; addView below attaches only on request and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.octo_file_row_actions_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoFileRowActionsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so a break out of this block reports exactly the view
    // that was missing; checks run in order, so only the first absent required view is named.
    missingId: {
      id = R.id.cv_actions;
      CardView cvActions = ViewBindings.findChildViewById(rootView, id);
      if (cvActions == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);

      id = R.id.iv_actions_bubble;
      AppCompatImageView ivActionsBubble = ViewBindings.findChildViewById(rootView, id);
      if (ivActionsBubble == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, instead of
      // taking the missing-view path below.
      return new OctoFileRowActionsLayoutBinding((ConstraintLayout) rootView, cvActions,
          guidelineEnd, guidelineStart, ivActionsBubble);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
