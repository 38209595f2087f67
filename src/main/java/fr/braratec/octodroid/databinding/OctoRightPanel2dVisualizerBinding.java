/*
 * Binds the octo_right_panel_2d_visualizer layout, rooted in a RelativeLayout, to typed references
 * for a realtime visualizer frame, a progress container with its loading ProgressBar, and two
 * TextViews. Callers either inflate, which creates the views unattached and passes the root to
 * bind, or call bind on an existing root. bind looks up the five children in a fixed order and
 * reports the first absent id through a NullPointerException. Only when every lookup succeeds does
 * it construct the binding with final fields.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;

public final class OctoRightPanel2dVisualizerBinding implements ViewBinding {
  /**
   * Top-level view returned by getRoot; bind requires it to be a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flRealtimeVisualizer;

  @NonNull
  public final LinearLayout llProgressContainer;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvMessageNotPrinting;

  @NonNull
  public final TextView tvRenderStep;

  /**
   * Alias of rootView: the same instance, filled from the same cast in bind.
   */
  @NonNull
  public final RelativeLayout viewGroupRootRightPanelVisualizer;

  public OctoRightPanel2dVisualizerBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flRealtimeVisualizer, @NonNull LinearLayout llProgressContainer,
      @NonNull ProgressBar pbLoading, @NonNull TextView tvMessageNotPrinting,
      @NonNull TextView tvRenderStep, @NonNull RelativeLayout viewGroupRootRightPanelVisualizer) {
    this.rootView = rootView;
    this.flRealtimeVisualizer = flRealtimeVisualizer;
    this.llProgressContainer = llProgressContainer;
    this.pbLoading = pbLoading;
    this.tvMessageNotPrinting = tvMessageNotPrinting;
    this.tvRenderStep = tvRenderStep;
    this.viewGroupRootRightPanelVisualizer = viewGroupRootRightPanelVisualizer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent: the root is inflated detached and without layout params from a
   * container.
   */
  @NonNull
  public static OctoRightPanel2dVisualizerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoRightPanel2dVisualizerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root. Attaching, when requested,
    // happens through addView on the next lines, which needs a non-null parent.
    View root = inflater.inflate(R.layout.octo_right_panel_2d_visualizer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoRightPanel2dVisualizerBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path knows which id failed.
    int id;
    missingId: {
      // Order decides the reported id. For example, if only pb_loading and tv_render_step are
      // absent, pb_loading is named, because it is checked third and the block exits there.
      id = R.id.fl_realtime_visualizer;
      FrameLayout flRealtimeVisualizer = ViewBindings.findChildViewById(rootView, id);
      if (flRealtimeVisualizer == null) {
        break missingId;
      }

      id = R.id.ll_progress_container;
      LinearLayout llProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (llProgressContainer == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tv_message_not_printing;
      TextView tvMessageNotPrinting = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageNotPrinting == null) {
        break missingId;
      }

      id = R.id.tv_render_step;
      TextView tvRenderStep = ViewBindings.findChildViewById(rootView, id);
      if (tvRenderStep == null) {
        break missingId;
      }

      RelativeLayout viewGroupRootRightPanelVisualizer = (RelativeLayout) rootView;

      return new OctoRightPanel2dVisualizerBinding((RelativeLayout) rootView, flRealtimeVisualizer,
          llProgressContainer, pbLoading, tvMessageNotPrinting, tvRenderStep,
          viewGroupRootRightPanelVisualizer);
    }
    // Turns the failing id into its resource name to make the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
