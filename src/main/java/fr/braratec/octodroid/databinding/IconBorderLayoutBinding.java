/*
 * Binds the icon_border_layout layout, a ConstraintLayout with eight guidelines, two image views
 * and a progress bar, to typed final fields. The inflate methods create the root and pass it to
 * bind, which takes the root as clRoot and then looks up the eleven children by id in a fixed
 * order. The first one absent stops the lookups and turns into a NullPointerException naming its
 * resource; otherwise every field is filled.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;

public final class IconBorderLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The root itself under a second name: bind passes the same view for this and rootView.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * First of four guidelines named for the icon's edges; the four loading guidelines below follow
   * the same bottom, left, right, top pattern.
   */
  @NonNull
  public final Guideline guidelineIconBottom;

  @NonNull
  public final Guideline guidelineIconLeft;

  @NonNull
  public final Guideline guidelineIconRight;

  @NonNull
  public final Guideline guidelineIconTop;

  @NonNull
  public final Guideline guidelineLoadingBottom;

  @NonNull
  public final Guideline guidelineLoadingLeft;

  @NonNull
  public final Guideline guidelineLoadingRight;

  @NonNull
  public final Guideline guidelineLoadingTop;

  @NonNull
  public final AppCompatImageView ivBorder;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final ProgressBar pbLoading;

  public IconBorderLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull Guideline guidelineIconBottom,
      @NonNull Guideline guidelineIconLeft, @NonNull Guideline guidelineIconRight,
      @NonNull Guideline guidelineIconTop, @NonNull Guideline guidelineLoadingBottom,
      @NonNull Guideline guidelineLoadingLeft, @NonNull Guideline guidelineLoadingRight,
      @NonNull Guideline guidelineLoadingTop, @NonNull AppCompatImageView ivBorder,
      @NonNull AppCompatImageView ivIcon, @NonNull ProgressBar pbLoading) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.guidelineIconBottom = guidelineIconBottom;
    this.guidelineIconLeft = guidelineIconLeft;
    this.guidelineIconRight = guidelineIconRight;
    this.guidelineIconTop = guidelineIconTop;
    this.guidelineLoadingBottom = guidelineLoadingBottom;
    this.guidelineLoadingLeft = guidelineLoadingLeft;
    this.guidelineLoadingRight = guidelineLoadingRight;
    this.guidelineLoadingTop = guidelineLoadingTop;
    this.ivBorder = ivBorder;
    this.ivIcon = ivIcon;
    this.pbLoading = pbLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconBorderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconBorderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root while attach stays false;
    // the next step adds it, which needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.icon_border_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconBorderLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed check jump straight to the error path below; the code
    // after the block runs only on a break.
    missingId: {
      // The cast comes first, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any child is searched for.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // Lookups run in this order, with id set before each, so the error names the first missing
      // view: if only iv_icon and pb_loading were absent, the message names iv_icon.
      id = R.id.guideline_icon_bottom;
      Guideline guidelineIconBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineIconBottom == null) {
        break missingId;
      }

      id = R.id.guideline_icon_left;
      Guideline guidelineIconLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineIconLeft == null) {
        break missingId;
      }

      id = R.id.guideline_icon_right;
      Guideline guidelineIconRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineIconRight == null) {
        break missingId;
      }

      id = R.id.guideline_icon_top;
      Guideline guidelineIconTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineIconTop == null) {
        break missingId;
      }

      id = R.id.guideline_loading_bottom;
      Guideline guidelineLoadingBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLoadingBottom == null) {
        break missingId;
      }

      id = R.id.guideline_loading_left;
      Guideline guidelineLoadingLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLoadingLeft == null) {
        break missingId;
      }

      id = R.id.guideline_loading_right;
      Guideline guidelineLoadingRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLoadingRight == null) {
        break missingId;
      }

      id = R.id.guideline_loading_top;
      Guideline guidelineLoadingTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLoadingTop == null) {
        break missingId;
      }

      id = R.id.iv_border;
      AppCompatImageView ivBorder = ViewBindings.findChildViewById(rootView, id);
      if (ivBorder == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      // rootView is passed twice, cast for the root field and again as clRoot, so both fields
      // point at one view.
      return new IconBorderLayoutBinding((ConstraintLayout) rootView, clRoot, guidelineIconBottom,
          guidelineIconLeft, guidelineIconRight, guidelineIconTop, guidelineLoadingBottom,
          guidelineLoadingLeft, guidelineLoadingRight, guidelineLoadingTop, ivBorder, ivIcon,
          pbLoading);
    }
    // getResourceName gives the package:type/entry form of the id saved by the last lookup, for
    // example fr.braratec.octodroid:id/pb_loading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
