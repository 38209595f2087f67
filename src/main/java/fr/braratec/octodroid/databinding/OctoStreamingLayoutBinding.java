/*
 * Binds the octo_streaming_layout layout, whose root is a ConstraintLayout, to typed final fields:
 * a title card, label, feature icon, settings and snapshot image views, and two FrameLayout
 * containers. The inflate overloads inflate the layout and pass its root to bind. bind looks up
 * seven children by id, stops at the first missing one and throws an exception naming it, and
 * otherwise builds the binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.image.animated.BorderImageView;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class OctoStreamingLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cvTitle;

  @NonNull
  public final AppCompatImageView ivFeatureIcon;

  /**
   * Settings and snapshot buttons use the app's BorderImageView type, so the layout must declare
   * that exact class for these ids.
   */
  @NonNull
  public final BorderImageView ivSettings;

  @NonNull
  public final BorderImageView ivTakeSnapshot;

  @NonNull
  public final FrameLayout printerInformationsContainer;

  @NonNull
  public final FrameLayout streamingControlsContainer;

  @NonNull
  public final DefaultTextView tvLabel;

  /**
   * Not looked up by id: bind sets this field to the root view itself, so it is the same object as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout viewGroupRootStreaming;

  public OctoStreamingLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvTitle, @NonNull AppCompatImageView ivFeatureIcon,
      @NonNull BorderImageView ivSettings, @NonNull BorderImageView ivTakeSnapshot,
      @NonNull FrameLayout printerInformationsContainer,
      @NonNull FrameLayout streamingControlsContainer, @NonNull DefaultTextView tvLabel,
      @NonNull ConstraintLayout viewGroupRootStreaming) {
    this.rootView = rootView;
    this.cvTitle = cvTitle;
    this.ivFeatureIcon = ivFeatureIcon;
    this.ivSettings = ivSettings;
    this.ivTakeSnapshot = ivTakeSnapshot;
    this.printerInformationsContainer = printerInformationsContainer;
    this.streamingControlsContainer = streamingControlsContainer;
    this.tvLabel = tvLabel;
    this.viewGroupRootStreaming = viewGroupRootStreaming;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoStreamingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoStreamingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even with a parent, so the returned view is the layout root and not the parent.
    // The parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.octo_streaming_layout, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoStreamingLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any break skips the return and reaches the throw below. The first missing id in lookup order
    // is the one reported.
    missingId: {
      id = R.id.cv_title;
      CardView cvTitle = ViewBindings.findChildViewById(rootView, id);
      if (cvTitle == null) {
        break missingId;
      }

      id = R.id.iv_feature_icon;
      AppCompatImageView ivFeatureIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFeatureIcon == null) {
        break missingId;
      }

      id = R.id.iv_settings;
      BorderImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.iv_take_snapshot;
      BorderImageView ivTakeSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (ivTakeSnapshot == null) {
        break missingId;
      }

      id = R.id.printer_informations_container;
      FrameLayout printerInformationsContainer = ViewBindings.findChildViewById(rootView, id);
      if (printerInformationsContainer == null) {
        break missingId;
      }

      id = R.id.streaming_controls_container;
      FrameLayout streamingControlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (streamingControlsContainer == null) {
        break missingId;
      }

      id = R.id.tv_label;
      DefaultTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // seven lookups have succeeded.
      ConstraintLayout viewGroupRootStreaming = (ConstraintLayout) rootView;

      return new OctoStreamingLayoutBinding((ConstraintLayout) rootView, cvTitle, ivFeatureIcon,
          ivSettings, ivTakeSnapshot, printerInformationsContainer, streamingControlsContainer,
          tvLabel, viewGroupRootStreaming);
    }
    // Converts the failed id into its resource name, for example package:id/tv_label, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
