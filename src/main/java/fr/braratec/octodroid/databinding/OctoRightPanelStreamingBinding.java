/*
 * Binds the streaming panel, a RelativeLayout root holding two camera cards, a frame for the
 * video, an index label, a not-available message and a Lottie loading animation. Both inflate
 * overloads build the tree from R.layout.octo_right_panel_streaming and end in bind, which also
 * accepts a view inflated elsewhere. bind finds each child by id and throws NullPointerException
 * naming the first one absent. The root is kept both as rootView and as viewGroupRootStreaming.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;
import fr.braratec.octodroid.ui.view.text.SquareHTextView;

public final class OctoRightPanelStreamingBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CardView cvCamera1;

  @NonNull
  public final CardView cvCamera2;

  @NonNull
  public final FrameLayout flVideoStreaming;

  @NonNull
  public final SquareHTextView tvItemIndex;

  @NonNull
  public final DefaultTextView tvStreamingNotAvailable;

  /**
   * Same object as rootView, because bind casts the root instead of searching for it.
   */
  @NonNull
  public final RelativeLayout viewGroupRootStreaming;

  @NonNull
  public final LottieAnimationView viewStreamingLoading;

  public OctoRightPanelStreamingBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cvCamera1, @NonNull CardView cvCamera2,
      @NonNull FrameLayout flVideoStreaming, @NonNull SquareHTextView tvItemIndex,
      @NonNull DefaultTextView tvStreamingNotAvailable,
      @NonNull RelativeLayout viewGroupRootStreaming,
      @NonNull LottieAnimationView viewStreamingLoading) {
    this.rootView = rootView;
    this.cvCamera1 = cvCamera1;
    this.cvCamera2 = cvCamera2;
    this.flVideoStreaming = flVideoStreaming;
    this.tvItemIndex = tvItemIndex;
    this.tvStreamingNotAvailable = tvStreamingNotAvailable;
    this.viewGroupRootStreaming = viewGroupRootStreaming;
    this.viewStreamingLoading = viewStreamingLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoRightPanelStreamingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container layout params and stays unattached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoRightPanelStreamingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept false so inflate returns this layout's root. The parent only supplies
    // layout params, and addView below attaches the view when attachToParent is set.
    View root = inflater.inflate(R.layout.octo_right_panel_streaming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoRightPanelStreamingBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required child view is missing; id then names it.
    int id;
    missingId: {
      id = R.id.cv_camera_1;
      CardView cvCamera1 = ViewBindings.findChildViewById(rootView, id);
      if (cvCamera1 == null) {
        break missingId;
      }

      id = R.id.cv_camera_2;
      CardView cvCamera2 = ViewBindings.findChildViewById(rootView, id);
      if (cvCamera2 == null) {
        break missingId;
      }

      id = R.id.fl_video_streaming;
      FrameLayout flVideoStreaming = ViewBindings.findChildViewById(rootView, id);
      if (flVideoStreaming == null) {
        break missingId;
      }

      id = R.id.tv_item_index;
      SquareHTextView tvItemIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvItemIndex == null) {
        break missingId;
      }

      id = R.id.tv_streaming_not_available;
      DefaultTextView tvStreamingNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvStreamingNotAvailable == null) {
        break missingId;
      }

      // The cast comes before the loading-view lookup. With all five earlier children present and
      // a root that is not a RelativeLayout, ClassCastException is thrown here before the loading
      // view is checked.
      RelativeLayout viewGroupRootStreaming = (RelativeLayout) rootView;

      // Last lookup. If only this view is absent, every earlier check passes, id ends as
      // R.id.view_streaming_loading, and that name is reported.
      id = R.id.view_streaming_loading;
      LottieAnimationView viewStreamingLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewStreamingLoading == null) {
        break missingId;
      }

      return new OctoRightPanelStreamingBinding((RelativeLayout) rootView, cvCamera1, cvCamera2,
          flVideoStreaming, tvItemIndex, tvStreamingNotAvailable, viewGroupRootStreaming,
          viewStreamingLoading);
    }
    // Reached only after a break; id holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
