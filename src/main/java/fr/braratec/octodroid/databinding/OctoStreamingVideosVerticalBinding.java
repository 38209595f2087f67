/*
 * Gives typed access to the views of the vertical two-stream layout; its fields and lookups match
 * the horizontal binding apart from the layout resource it inflates. inflate builds the tree and
 * hands the root to bind, which checks each required view in turn and either returns a filled
 * instance or throws naming the missing id. Each stream has a frame, a loading animation and a
 * not-available text, and the second stream's copies are found inside flVideoStreaming2 because
 * they share ids with the first.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class OctoStreamingVideosVerticalBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flVideoStreaming;

  @NonNull
  public final FrameLayout flVideoStreaming2;

  /**
   * Same object as rootView, because bind supplies the cast root for both.
   */
  @NonNull
  public final ConstraintLayout llVideosContainer;

  @NonNull
  public final DefaultTextView tvStreamingNotAvailable;

  @NonNull
  public final DefaultTextView tvStreamingNotAvailable1;

  @NonNull
  public final LottieAnimationView viewStreamingLoading;

  @NonNull
  public final LottieAnimationView viewStreamingLoading1;

  public OctoStreamingVideosVerticalBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flVideoStreaming, @NonNull FrameLayout flVideoStreaming2,
      @NonNull ConstraintLayout llVideosContainer, @NonNull DefaultTextView tvStreamingNotAvailable,
      @NonNull DefaultTextView tvStreamingNotAvailable1,
      @NonNull LottieAnimationView viewStreamingLoading,
      @NonNull LottieAnimationView viewStreamingLoading1) {
    this.rootView = rootView;
    this.flVideoStreaming = flVideoStreaming;
    this.flVideoStreaming2 = flVideoStreaming2;
    this.llVideosContainer = llVideosContainer;
    this.tvStreamingNotAvailable = tvStreamingNotAvailable;
    this.tvStreamingNotAvailable1 = tvStreamingNotAvailable1;
    this.viewStreamingLoading = viewStreamingLoading;
    this.viewStreamingLoading1 = viewStreamingLoading1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoStreamingVideosVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes are not applied until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoStreamingVideosVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false builds matching layout params without attaching; attaching is done
    // below only when asked.
    View root = inflater.inflate(R.layout.octo_streaming_videos_vertical, parent, false);
    // attachToParent true requires a non-null parent; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoStreamingVideosVerticalBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, reported if it is missing
    int id;
    // A break from any check skips the return and lands on the throw, with id left at the lookup
    // that failed.
    missingId: {
      id = R.id.fl_video_streaming;
      FrameLayout flVideoStreaming = ViewBindings.findChildViewById(rootView, id);
      if (flVideoStreaming == null) {
        break missingId;
      }

      id = R.id.fl_video_streaming2;
      FrameLayout flVideoStreaming2 = ViewBindings.findChildViewById(rootView, id);
      if (flVideoStreaming2 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, before the remaining
      // lookups run.
      ConstraintLayout llVideosContainer = (ConstraintLayout) rootView;

      id = R.id.tv_streaming_not_available;
      DefaultTextView tvStreamingNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvStreamingNotAvailable == null) {
        break missingId;
      }

      id = R.id.tv_streaming_not_available;
      // Uses the same id as the lookup above, but searches within flVideoStreaming2 so it resolves
      // to the second stream's text rather than the one found from the root.
      DefaultTextView tvStreamingNotAvailable1 = ViewBindings.findChildViewById(flVideoStreaming2, id);
      if (tvStreamingNotAvailable1 == null) {
        break missingId;
      }

      id = R.id.view_streaming_loading;
      LottieAnimationView viewStreamingLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewStreamingLoading == null) {
        break missingId;
      }

      id = R.id.view_streaming_loading;
      // Searched within flVideoStreaming2 for the same reason as the second text view.
      LottieAnimationView viewStreamingLoading1 = ViewBindings.findChildViewById(flVideoStreaming2, id);
      if (viewStreamingLoading1 == null) {
        break missingId;
      }

      return new OctoStreamingVideosVerticalBinding((ConstraintLayout) rootView, flVideoStreaming,
          flVideoStreaming2, llVideosContainer, tvStreamingNotAvailable, tvStreamingNotAvailable1,
          viewStreamingLoading, viewStreamingLoading1);
    }
    // The message carries the resource name, in package:type/name form, of the first view not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
