/*
 * Binds the 2D render layout: a ConstraintLayout root with a feature bar, a FrameLayout, a
 * BorderImageView, two AppCompatImageViews, a VerticalSeekBar and two DefaultTextViews. inflate
 * builds the tree and attaches it only on request, then bind resolves the eight children by id and
 * throws on the first missing one. cv2DRenderContainer is never looked up. It is the root itself,
 * so it and rootView are always the same object.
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
import fr.braratec.octodroid.ui.view.action.VerticalSeekBar;
import fr.braratec.octodroid.ui.view.image.animated.BorderImageView;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class OctoFilesRender2dLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clFeatureBar;

  /**
   * Same instance as rootView, set in bind by casting the root rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout cv2DRenderContainer;

  @NonNull
  public final FrameLayout fl2DRenderContainer;

  @NonNull
  public final AppCompatImageView iv2DRenderLayerLess;

  @NonNull
  public final AppCompatImageView iv2DRenderLayerMore;

  @NonNull
  public final BorderImageView iv2DRenderSnapshot;

  @NonNull
  public final VerticalSeekBar sb2DLayers;

  @NonNull
  public final DefaultTextView tv2DLayerCount;

  @NonNull
  public final DefaultTextView tv2DZHeight;

  /**
   * Stores the references without checks; only bind guarantees that each one is non-null.
   */
  public OctoFilesRender2dLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFeatureBar, @NonNull ConstraintLayout cv2DRenderContainer,
      @NonNull FrameLayout fl2DRenderContainer, @NonNull AppCompatImageView iv2DRenderLayerLess,
      @NonNull AppCompatImageView iv2DRenderLayerMore, @NonNull BorderImageView iv2DRenderSnapshot,
      @NonNull VerticalSeekBar sb2DLayers, @NonNull DefaultTextView tv2DLayerCount,
      @NonNull DefaultTextView tv2DZHeight) {
    this.rootView = rootView;
    this.clFeatureBar = clFeatureBar;
    this.cv2DRenderContainer = cv2DRenderContainer;
    this.fl2DRenderContainer = fl2DRenderContainer;
    this.iv2DRenderLayerLess = iv2DRenderLayerLess;
    this.iv2DRenderLayerMore = iv2DRenderLayerMore;
    this.iv2DRenderSnapshot = iv2DRenderSnapshot;
    this.sb2DLayers = sb2DLayers;
    this.tv2DLayerCount = tv2DLayerCount;
    this.tv2DZHeight = tv2DZHeight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoFilesRender2dLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoFilesRender2dLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; attaching happens by hand below. attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.octo_files_render_2d_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoFilesRender2dLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checks run in field order. With both fl_2D_render_container and sb_2D_layers missing, the
    // exception names only fl_2D_render_container, and fixing it exposes the next one.
    missingId: {
      ConstraintLayout clFeatureBar = ViewBindings.findChildViewById(rootView, R.id.cl_feature_bar);
      if (clFeatureBar == null) {
        id = R.id.cl_feature_bar;
        break missingId;
      }

      // Casting the root here means a root that is not a ConstraintLayout throws a
      // ClassCastException, even after cl_feature_bar was found.
      ConstraintLayout cv2DRenderContainer = (ConstraintLayout) rootView;

      FrameLayout fl2DRenderContainer = ViewBindings.findChildViewById(rootView, R.id.fl_2D_render_container);
      if (fl2DRenderContainer == null) {
        id = R.id.fl_2D_render_container;
        break missingId;
      }

      AppCompatImageView iv2DRenderLayerLess = ViewBindings.findChildViewById(rootView, R.id.iv_2D_render_layer_less);
      if (iv2DRenderLayerLess == null) {
        id = R.id.iv_2D_render_layer_less;
        break missingId;
      }

      AppCompatImageView iv2DRenderLayerMore = ViewBindings.findChildViewById(rootView, R.id.iv_2D_render_layer_more);
      if (iv2DRenderLayerMore == null) {
        id = R.id.iv_2D_render_layer_more;
        break missingId;
      }

      // The assignment casts to BorderImageView, so a plain image view under iv_2D_render_snapshot
      // throws a ClassCastException, not the missing-view error.
      BorderImageView iv2DRenderSnapshot = ViewBindings.findChildViewById(rootView, R.id.iv_2D_render_snapshot);
      if (iv2DRenderSnapshot == null) {
        id = R.id.iv_2D_render_snapshot;
        break missingId;
      }

      // Same cast rule: the view with id sb_2D_layers must be a VerticalSeekBar, or the assignment
      // throws a ClassCastException.
      VerticalSeekBar sb2DLayers = ViewBindings.findChildViewById(rootView, R.id.sb_2D_layers);
      if (sb2DLayers == null) {
        id = R.id.sb_2D_layers;
        break missingId;
      }

      DefaultTextView tv2DLayerCount = ViewBindings.findChildViewById(rootView, R.id.tv_2D_layer_count);
      if (tv2DLayerCount == null) {
        id = R.id.tv_2D_layer_count;
        break missingId;
      }

      DefaultTextView tv2DZHeight = ViewBindings.findChildViewById(rootView, R.id.tv_2D_z_height);
      if (tv2DZHeight == null) {
        id = R.id.tv_2D_z_height;
        break missingId;
      }

      return new OctoFilesRender2dLayoutBinding((ConstraintLayout) rootView, clFeatureBar,
          cv2DRenderContainer, fl2DRenderContainer, iv2DRenderLayerLess, iv2DRenderLayerMore,
          iv2DRenderSnapshot, sb2DLayers, tv2DLayerCount, tv2DZHeight);
    }
    // Converts the int id into its full resource name, such as package:id/tv_2D_z_height, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
