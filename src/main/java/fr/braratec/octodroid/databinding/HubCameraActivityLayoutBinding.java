/*
 * Binds the hub_camera_activity_layout layout, a CardView holding a streaming frame, an image, two
 * text views and a Lottie loading animation, to typed final fields. The inflate methods hand the
 * new root to bind. bind looks each child up by id and stops at the first absent one with a
 * NullPointerException; only when all are found does it build the binding.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class HubCameraActivityLayoutBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final FrameLayout flVideoStreaming;

  @NonNull
  public final AppCompatImageView ivSeeCamera;

  @NonNull
  public final DefaultTextView tvSeeCamera;

  @NonNull
  public final DefaultTextView tvStreamingNotAvailable;

  /**
   * Not a separate child: bind fills it with the root itself, so it and rootView are always the
   * same CardView.
   */
  @NonNull
  public final CardView viewGroupRootHubCamera;

  @NonNull
  public final LottieAnimationView viewStreamingLoading;

  public HubCameraActivityLayoutBinding(@NonNull CardView rootView,
      @NonNull FrameLayout flVideoStreaming, @NonNull AppCompatImageView ivSeeCamera,
      @NonNull DefaultTextView tvSeeCamera, @NonNull DefaultTextView tvStreamingNotAvailable,
      @NonNull CardView viewGroupRootHubCamera,
      @NonNull LottieAnimationView viewStreamingLoading) {
    this.rootView = rootView;
    this.flVideoStreaming = flVideoStreaming;
    this.ivSeeCamera = ivSeeCamera;
    this.tvSeeCamera = tvSeeCamera;
    this.tvStreamingNotAvailable = tvStreamingNotAvailable;
    this.viewGroupRootHubCamera = viewGroupRootHubCamera;
    this.viewStreamingLoading = viewStreamingLoading;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HubCameraActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root comes back
    // without them and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HubCameraActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hub_camera_activity_layout, parent, false);
    // Attaching happens here rather than inside the inflater, so parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HubCameraActivityLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each id is set before its lookup, so after a break it holds the id of the first view found
    // missing, checked in this order.
    missingId: {
      id = R.id.fl_video_streaming;
      FrameLayout flVideoStreaming = ViewBindings.findChildViewById(rootView, id);
      if (flVideoStreaming == null) {
        break missingId;
      }

      id = R.id.iv_see_camera;
      AppCompatImageView ivSeeCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivSeeCamera == null) {
        break missingId;
      }

      id = R.id.tv_see_camera;
      DefaultTextView tvSeeCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeCamera == null) {
        break missingId;
      }

      id = R.id.tv_streaming_not_available;
      DefaultTextView tvStreamingNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvStreamingNotAvailable == null) {
        break missingId;
      }

      // The root is not looked up among its own children but reused by cast; this runs before the
      // loading view check, so a root that is not a CardView fails with ClassCastException even if
      // that view is absent.
      CardView viewGroupRootHubCamera = (CardView) rootView;

      id = R.id.view_streaming_loading;
      LottieAnimationView viewStreamingLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewStreamingLoading == null) {
        break missingId;
      }

      return new HubCameraActivityLayoutBinding((CardView) rootView, flVideoStreaming, ivSeeCamera,
          tvSeeCamera, tvStreamingNotAvailable, viewGroupRootHubCamera, viewStreamingLoading);
    }
    // Turns the numeric id into its resource name, such as
    // fr.braratec.octodroid:id/view_streaming_loading, so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
