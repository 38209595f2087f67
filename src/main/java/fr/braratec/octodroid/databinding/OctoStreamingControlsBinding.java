/*
 * Wraps the streaming controls layout, whose only typed view is its FrameLayout root. inflate
 * builds the tree and bind stores that root under both fields.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fr.braratec.octodroid.R;

public final class OctoStreamingControlsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Same object as rootView, because bind casts the root for both fields.
   */
  @NonNull
  public final FrameLayout flStreamingControls;

  public OctoStreamingControlsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flStreamingControls) {
    this.rootView = rootView;
    this.flStreamingControls = flStreamingControls;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoStreamingControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoStreamingControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.octo_streaming_controls, parent, false);
    // attachToParent may only be true with a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoStreamingControlsBinding bind(@NonNull View rootView) {
    // With no child lookups, this is the only check on the argument; a null root fails here with
    // the argument's name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    FrameLayout flStreamingControls = (FrameLayout) rootView;

    return new OctoStreamingControlsBinding((FrameLayout) rootView, flStreamingControls);
  }
}
