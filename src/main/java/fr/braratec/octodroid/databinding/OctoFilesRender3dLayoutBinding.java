/*
 * Turns the 3D render layout resource into a view tree and gives callers typed, final references
 * to its parts. inflate builds the tree and passes its root to bind. bind looks up each required
 * child by id in a fixed order and hands them all to the constructor. If a lookup fails, bind
 * stops there and throws a NullPointerException that names that id. The root must be a
 * ConstraintLayout, and it is stored twice, as rootView and as cvRenderContainer.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Spinner;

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

public final class OctoFilesRender3dLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clFeatureBar;

  /**
   * This is the same object as rootView, because bind casts the root itself instead of looking up
   * a child, so any change made through either field affects one view.
   */
  @NonNull
  public final ConstraintLayout cvRenderContainer;

  @NonNull
  public final FrameLayout flRenderContainer;

  @NonNull
  public final AppCompatImageView iv3DRenderLayerLess;

  @NonNull
  public final AppCompatImageView iv3DRenderLayerMore;

  @NonNull
  public final BorderImageView iv3DRenderSnapshot;

  @NonNull
  public final VerticalSeekBar sbLayers;

  @NonNull
  public final Spinner spinnerRenderMode;

  @NonNull
  public final DefaultTextView tv3DRenderLayoutCount;

  /**
   * Stores the given references as they are, with no null or type checks of its own; bind is the
   * path that checks each view before calling this.
   */
  public OctoFilesRender3dLayoutBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull ConstraintLayout clFeatureBar,
                                         @NonNull ConstraintLayout cvRenderContainer,
                                         @NonNull FrameLayout flRenderContainer,
                                         @NonNull AppCompatImageView iv3DRenderLayerLess,
                                         @NonNull AppCompatImageView iv3DRenderLayerMore,
                                         @NonNull BorderImageView iv3DRenderSnapshot,
                                         @NonNull VerticalSeekBar sbLayers,
                                         @NonNull Spinner spinnerRenderMode,
                                         @NonNull DefaultTextView tv3DRenderLayoutCount) {
    this.rootView = rootView;
    this.clFeatureBar = clFeatureBar;
    this.cvRenderContainer = cvRenderContainer;
    this.flRenderContainer = flRenderContainer;
    this.iv3DRenderLayerLess = iv3DRenderLayerLess;
    this.iv3DRenderLayerMore = iv3DRenderLayerMore;
    this.iv3DRenderSnapshot = iv3DRenderSnapshot;
    this.sbLayers = sbLayers;
    this.spinnerRenderMode = spinnerRenderMode;
    this.tv3DRenderLayoutCount = tv3DRenderLayoutCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view passed to the constructor, which after bind is exactly the view that bind
    // received.
    return rootView;
  }

  @NonNull
  public static OctoFilesRender3dLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater has no container from which to build layout parameters
    // for the root; the root gets them once the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoFilesRender3dLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so parent only supplies layout parameters and the
    // addView call below does any attaching; when attachToParent is true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.octo_files_render_3d_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoFilesRender3dLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found; if both cl_feature_bar and sb_layers were absent, only cl_feature_bar would be
    // reported.
    int id;
    // A failed lookup breaks out of this labelled block, which skips the return and falls through
    // to the exception below; only a pass with every view found returns a binding.
    missingId: {
      id = R.id.cl_feature_bar;
      ConstraintLayout clFeatureBar = ViewBindings.findChildViewById(rootView, id);
      if (clFeatureBar == null) {
        break missingId;
      }

      // This is a cast, not a lookup: it throws ClassCastException when the root is not a
      // ConstraintLayout, and it runs only after cl_feature_bar has been found.
      ConstraintLayout cvRenderContainer = (ConstraintLayout) rootView;

      id = R.id.fl_render_container;
      FrameLayout flRenderContainer = ViewBindings.findChildViewById(rootView, id);
      if (flRenderContainer == null) {
        break missingId;
      }

      id = R.id.iv_3D_render_layer_less;
      AppCompatImageView iv3DRenderLayerLess = ViewBindings.findChildViewById(rootView, id);
      if (iv3DRenderLayerLess == null) {
        break missingId;
      }

      id = R.id.iv_3D_render_layer_more;
      AppCompatImageView iv3DRenderLayerMore = ViewBindings.findChildViewById(rootView, id);
      if (iv3DRenderLayerMore == null) {
        break missingId;
      }

      id = R.id.iv_3D_render_snapshot;
      BorderImageView iv3DRenderSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (iv3DRenderSnapshot == null) {
        break missingId;
      }

      id = R.id.sb_layers;
      VerticalSeekBar sbLayers = ViewBindings.findChildViewById(rootView, id);
      if (sbLayers == null) {
        break missingId;
      }

      id = R.id.spinner_render_mode;
      Spinner spinnerRenderMode = ViewBindings.findChildViewById(rootView, id);
      if (spinnerRenderMode == null) {
        break missingId;
      }

      id = R.id.tv_3D_render_layout_count;
      DefaultTextView tv3DRenderLayoutCount = ViewBindings.findChildViewById(rootView, id);
      if (tv3DRenderLayoutCount == null) {
        break missingId;
      }

      return new OctoFilesRender3dLayoutBinding((ConstraintLayout) rootView, clFeatureBar,
          cvRenderContainer, flRenderContainer, iv3DRenderLayerLess, iv3DRenderLayerMore,
          iv3DRenderSnapshot, sbLayers, spinnerRenderMode, tv3DRenderLayoutCount);
    }
    // getResourceName turns the numeric id into its readable resource name, so the message
    // identifies the layout entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
