/*
 * Holds typed references to the views of the octo_real_time_visualizer layout so callers can reach
 * them without repeated id lookups. Callers get an instance either from inflate, which builds the
 * layout and hands its root to bind, or by calling bind on a root that is already inflated. bind
 * resolves fourteen child views by id in a fixed order and constructs the binding only once all of
 * them are found. The first absent id aborts with an exception that names it. Every field is final
 * and set once in the constructor.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.action.VerticalSeekBar;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class OctoRealTimeVisualizerBinding implements ViewBinding {
  /**
   * Top-level LinearLayout of the inflated layout, returned by getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout fl2DRenderContainer;

  @NonNull
  public final AppCompatImageView ivRenderLayerLess;

  @NonNull
  public final AppCompatImageView ivRenderLayerMore;

  @NonNull
  public final AppCompatImageView ivRenderLayerState;

  @NonNull
  public final RelativeLayout llSimulatorState;

  @NonNull
  public final LinearLayout llSlimbarContainer;

  @NonNull
  public final ProgressBar pbLayersProgress;

  @NonNull
  public final VerticalSeekBar sbLayers;

  @NonNull
  public final TextView tvRenderLayerState;

  @NonNull
  public final DefaultTextView tvSelectedFileLayersProgress;

  @NonNull
  public final DefaultTextView tvSelectedFileName;

  @NonNull
  public final DefaultTextView tvSelectedFilePosition;

  @NonNull
  public final DefaultTextView tvSelectedFileRemainingTime;

  @NonNull
  public final DefaultTextView tvSelectedFileZHeight;

  /**
   * Same object as rootView: bind casts the root to LinearLayout and passes it for both
   * parameters, so this is an alias rather than a separate child view.
   */
  @NonNull
  public final LinearLayout viewGroupRootRealtimeVisualizer;

  /**
   * Stores each view reference unchanged and does no lookups or null checks of its own; bind calls
   * it only after every lookup has succeeded.
   */
  public OctoRealTimeVisualizerBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fl2DRenderContainer, @NonNull AppCompatImageView ivRenderLayerLess,
      @NonNull AppCompatImageView ivRenderLayerMore, @NonNull AppCompatImageView ivRenderLayerState,
      @NonNull RelativeLayout llSimulatorState, @NonNull LinearLayout llSlimbarContainer,
      @NonNull ProgressBar pbLayersProgress, @NonNull VerticalSeekBar sbLayers,
      @NonNull TextView tvRenderLayerState,
      @NonNull DefaultTextView tvSelectedFileLayersProgress,
      @NonNull DefaultTextView tvSelectedFileName,
      @NonNull DefaultTextView tvSelectedFilePosition,
      @NonNull DefaultTextView tvSelectedFileRemainingTime,
      @NonNull DefaultTextView tvSelectedFileZHeight,
      @NonNull LinearLayout viewGroupRootRealtimeVisualizer) {
    this.rootView = rootView;
    this.fl2DRenderContainer = fl2DRenderContainer;
    this.ivRenderLayerLess = ivRenderLayerLess;
    this.ivRenderLayerMore = ivRenderLayerMore;
    this.ivRenderLayerState = ivRenderLayerState;
    this.llSimulatorState = llSimulatorState;
    this.llSlimbarContainer = llSlimbarContainer;
    this.pbLayersProgress = pbLayersProgress;
    this.sbLayers = sbLayers;
    this.tvRenderLayerState = tvRenderLayerState;
    this.tvSelectedFileLayersProgress = tvSelectedFileLayersProgress;
    this.tvSelectedFileName = tvSelectedFileName;
    this.tvSelectedFilePosition = tvSelectedFilePosition;
    this.tvSelectedFileRemainingTime = tvSelectedFileRemainingTime;
    this.tvSelectedFileZHeight = tvSelectedFileZHeight;
    this.viewGroupRootRealtimeVisualizer = viewGroupRootRealtimeVisualizer;
  }

  /**
   * Satisfies the ViewBinding contract; the covariant LinearLayout return type spares callers a
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root receives no layout params from a
   * container.
   */
  @NonNull
  public static OctoRealTimeVisualizerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it. When attachToParent is true, parent must be non-null,
   * because addView is called on it directly.
   */
  @NonNull
  public static OctoRealTimeVisualizerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the parent only supplies layout params here. The inflater then returns the
    // layout's own root, which bind expects, instead of the parent it would return when attaching.
    View root = inflater.inflate(R.layout.octo_real_time_visualizer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required child of rootView by id, then builds the binding. rootView must be a
   * LinearLayout because it is cast for two constructor arguments; any other type fails with
   * ClassCastException after all lookups succeed.
   */
  @NonNull
  public static OctoRealTimeVisualizerBinding bind(@NonNull View rootView) {
    // Assigned just before every lookup, so after a break it still holds the id of the view that
    // was not found.
    int id;
    // Labeled block: a failed lookup breaks out to the error path below, while success returns
    // from inside, so code after the block runs only on failure.
    missingId: {
      // Lookup order decides which id is reported when several are absent. For example, if both
      // sb_layers and tv_selected_file_name are missing, sb_layers is reported because it is
      // checked first.
      id = R.id.fl_2D_render_container;
      FrameLayout fl2DRenderContainer = ViewBindings.findChildViewById(rootView, id);
      if (fl2DRenderContainer == null) {
        break missingId;
      }

      id = R.id.iv_render_layer_less;
      AppCompatImageView ivRenderLayerLess = ViewBindings.findChildViewById(rootView, id);
      if (ivRenderLayerLess == null) {
        break missingId;
      }

      id = R.id.iv_render_layer_more;
      AppCompatImageView ivRenderLayerMore = ViewBindings.findChildViewById(rootView, id);
      if (ivRenderLayerMore == null) {
        break missingId;
      }

      id = R.id.iv_render_layer_state;
      AppCompatImageView ivRenderLayerState = ViewBindings.findChildViewById(rootView, id);
      if (ivRenderLayerState == null) {
        break missingId;
      }

      id = R.id.ll_simulator_state;
      RelativeLayout llSimulatorState = ViewBindings.findChildViewById(rootView, id);
      if (llSimulatorState == null) {
        break missingId;
      }

      id = R.id.ll_slimbar_container;
      LinearLayout llSlimbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSlimbarContainer == null) {
        break missingId;
      }

      id = R.id.pb_layers_progress;
      ProgressBar pbLayersProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbLayersProgress == null) {
        break missingId;
      }

      id = R.id.sb_layers;
      VerticalSeekBar sbLayers = ViewBindings.findChildViewById(rootView, id);
      if (sbLayers == null) {
        break missingId;
      }

      id = R.id.tv_render_layer_state;
      TextView tvRenderLayerState = ViewBindings.findChildViewById(rootView, id);
      if (tvRenderLayerState == null) {
        break missingId;
      }

      id = R.id.tv_selected_file_layers_progress;
      DefaultTextView tvSelectedFileLayersProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedFileLayersProgress == null) {
        break missingId;
      }

      id = R.id.tv_selected_file_name;
      DefaultTextView tvSelectedFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedFileName == null) {
        break missingId;
      }

      id = R.id.tv_selected_file_position;
      DefaultTextView tvSelectedFilePosition = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedFilePosition == null) {
        break missingId;
      }

      id = R.id.tv_selected_file_remaining_time;
      DefaultTextView tvSelectedFileRemainingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedFileRemainingTime == null) {
        break missingId;
      }

      id = R.id.tv_selected_file_z_height;
      DefaultTextView tvSelectedFileZHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedFileZHeight == null) {
        break missingId;
      }

      // The root is cast a second time for the alias field; it is the same instance as the first
      // constructor argument.
      LinearLayout viewGroupRootRealtimeVisualizer = (LinearLayout) rootView;

      return new OctoRealTimeVisualizerBinding((LinearLayout) rootView, fl2DRenderContainer,
          ivRenderLayerLess, ivRenderLayerMore, ivRenderLayerState, llSimulatorState,
          llSlimbarContainer, pbLayersProgress, sbLayers, tvRenderLayerState,
          tvSelectedFileLayersProgress, tvSelectedFileName, tvSelectedFilePosition,
          tvSelectedFileRemainingTime, tvSelectedFileZHeight, viewGroupRootRealtimeVisualizer);
    }
    // Converts the numeric id held at break time into its resource name, so the message identifies
    // the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals that a required view resolved to null. The layout must
    // declare every id this method looks up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
