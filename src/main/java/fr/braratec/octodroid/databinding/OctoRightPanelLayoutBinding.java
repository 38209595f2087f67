/*
 * Binds the right-hand drawer layout: a LinearLayout root holding three card containers and three
 * frame containers, each kept in a final field. The inflate overloads build the tree from
 * R.layout.octo_right_panel_layout and pass it to bind, which also accepts a view inflated
 * elsewhere. bind resolves the six children in a fixed order, the three cards and then the three
 * frames, and throws on the first one it cannot find. The root is stored twice, as rootView and as
 * rightNavigationDrawer.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;

public final class OctoRightPanelLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CardView cvRightPanel1;

  @NonNull
  public final CardView cvRightPanel2;

  @NonNull
  public final CardView cvRightPanel3;

  @NonNull
  public final FrameLayout flRightPanel1;

  @NonNull
  public final FrameLayout flRightPanel2;

  @NonNull
  public final FrameLayout flRightPanel3;

  /**
   * Alias of rootView: the drawer is the layout root, not a child of it.
   */
  @NonNull
  public final LinearLayout rightNavigationDrawer;

  public OctoRightPanelLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvRightPanel1, @NonNull CardView cvRightPanel2,
      @NonNull CardView cvRightPanel3, @NonNull FrameLayout flRightPanel1,
      @NonNull FrameLayout flRightPanel2, @NonNull FrameLayout flRightPanel3,
      @NonNull LinearLayout rightNavigationDrawer) {
    this.rootView = rootView;
    this.cvRightPanel1 = cvRightPanel1;
    this.cvRightPanel2 = cvRightPanel2;
    this.cvRightPanel3 = cvRightPanel3;
    this.flRightPanel1 = flRightPanel1;
    this.flRightPanel2 = flRightPanel2;
    this.flRightPanel3 = flRightPanel3;
    this.rightNavigationDrawer = rightNavigationDrawer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoRightPanelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached view with no parent layout params, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoRightPanelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, so inflate returns the layout's
    // root and not the parent. addView then attaches it, and both paths give bind the same view.
    View root = inflater.inflate(R.layout.octo_right_panel_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoRightPanelLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required child view is missing; id then names it.
    int id;
    missingId: {
      id = R.id.cv_right_panel_1;
      CardView cvRightPanel1 = ViewBindings.findChildViewById(rootView, id);
      if (cvRightPanel1 == null) {
        break missingId;
      }

      id = R.id.cv_right_panel_2;
      CardView cvRightPanel2 = ViewBindings.findChildViewById(rootView, id);
      if (cvRightPanel2 == null) {
        break missingId;
      }

      id = R.id.cv_right_panel_3;
      CardView cvRightPanel3 = ViewBindings.findChildViewById(rootView, id);
      if (cvRightPanel3 == null) {
        break missingId;
      }

      id = R.id.fl_right_panel_1;
      FrameLayout flRightPanel1 = ViewBindings.findChildViewById(rootView, id);
      if (flRightPanel1 == null) {
        break missingId;
      }

      // If this frame were the first absent child, the three card lookups and flRightPanel1 would
      // already have succeeded, and id would end as R.id.fl_right_panel_2, which the exception
      // then names.
      id = R.id.fl_right_panel_2;
      FrameLayout flRightPanel2 = ViewBindings.findChildViewById(rootView, id);
      if (flRightPanel2 == null) {
        break missingId;
      }

      id = R.id.fl_right_panel_3;
      FrameLayout flRightPanel3 = ViewBindings.findChildViewById(rootView, id);
      if (flRightPanel3 == null) {
        break missingId;
      }

      // The drawer reference needs no lookup. A root of any other type fails this cast with
      // ClassCastException.
      LinearLayout rightNavigationDrawer = (LinearLayout) rootView;

      return new OctoRightPanelLayoutBinding((LinearLayout) rootView, cvRightPanel1, cvRightPanel2,
          cvRightPanel3, flRightPanel1, flRightPanel2, flRightPanel3, rightNavigationDrawer);
    }
    // getResourceName turns the numeric id into its full package:type/entry form so the message
    // names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
