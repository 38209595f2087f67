/*
 * Binds the octo_render_activity_layout, whose ConstraintLayout root contains a back button, a
 * content frame, a toolbar and two included sub-layouts. bind looks up each child in order; for
 * the two includes, it passes the found view to the nested binding's own bind, so one call yields
 * a tree of bindings. A missing direct child raises a NullPointerException naming its id. A view
 * missing inside an include is reported by the nested binding instead.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;

public final class OctoRenderActivityLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final FrameLayout flContent;


  /**
   * Nested binding for the included 2D render layout, built from the view found under
   * R.id.layout_render_2d rather than stored as a direct view reference.
   */
  @NonNull
  public final OctoFilesRender2dLayoutBinding layoutRender2d;

  @NonNull
  public final OctoFilesRender3dLayoutBinding layoutRender3d;

  @NonNull
  public final ConstraintLayout toolbar;

  /**
   * Same instance as rootView; bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout viewgroupRenderActivityRoot;

  public OctoRenderActivityLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull FrameLayout flContent,
      @NonNull OctoFilesRender2dLayoutBinding layoutRender2d,
      @NonNull OctoFilesRender3dLayoutBinding layoutRender3d,
      @NonNull ConstraintLayout toolbar, @NonNull ConstraintLayout viewgroupRenderActivityRoot) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.flContent = flContent;

    this.layoutRender2d = layoutRender2d;
    this.layoutRender3d = layoutRender3d;
    this.toolbar = toolbar;
    this.viewgroupRenderActivityRoot = viewgroupRenderActivityRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoRenderActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching during inflation, so bind receives the layout's own root. parent
   * must be non-null when attachToParent is true.
   */
  @NonNull
  public static OctoRenderActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.octo_render_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoRenderActivityLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_back;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.layout_render_2d;
      // Found as a plain View because only the include's root is needed here; its typed children
      // are resolved by the nested bind.
      View layoutRender2d = ViewBindings.findChildViewById(rootView, id);
      if (layoutRender2d == null) {
        break missingId;
      }
      // Runs before the 3D and toolbar lookups, so a missing view inside the 2D include throws
      // first, even if later ids are also missing.
      OctoFilesRender2dLayoutBinding binding_layoutRender2d = OctoFilesRender2dLayoutBinding.bind(layoutRender2d);

      id = R.id.layout_render_3d;
      View layoutRender3d = ViewBindings.findChildViewById(rootView, id);
      if (layoutRender3d == null) {
        break missingId;
      }
      OctoFilesRender3dLayoutBinding binding_layoutRender3d = OctoFilesRender3dLayoutBinding.bind(layoutRender3d);

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      ConstraintLayout viewgroupRenderActivityRoot = (ConstraintLayout) rootView;

      return new OctoRenderActivityLayoutBinding((ConstraintLayout) rootView, btnBack, flContent,
          binding_layoutRender2d, binding_layoutRender3d, toolbar, viewgroupRenderActivityRoot);
    }
    // id holds the direct lookup that broke out of the block; the nested bind calls never change
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
