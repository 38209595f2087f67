/*
 * Binds the spinner_color layout, a LinearLayout root holding a ColorBubbleView. inflate builds
 * the views and hands the root to bind. bind resolves the bubble by id and throws with the
 * resource name if it is missing. llRoot is the root itself, not a child.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.image.ColorBubbleView;

public final class SpinnerColorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ColorBubbleView bubble;

  /**
   * Refers to the same LinearLayout object as rootView; bind fills both from one cast of the root.
   */
  @NonNull
  public final LinearLayout llRoot;

  public SpinnerColorBinding(@NonNull LinearLayout rootView, @NonNull ColorBubbleView bubble,
      @NonNull LinearLayout llRoot) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.llRoot = llRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params in this call; the branch below does any attaching and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.spinner_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerColorBinding bind(@NonNull View rootView) {
    // When a required child is missing, id holds its resource id.
    int id;
    // Only one child is required, so a break from this block always means the bubble was not found
    // and id still equals R.id.bubble.
    missingId: {
      id = R.id.bubble;
      ColorBubbleView bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      // This cast runs only after the bubble is found; a root of another type throws
      // ClassCastException here, not the missing-view error.
      LinearLayout llRoot = (LinearLayout) rootView;

      return new SpinnerColorBinding((LinearLayout) rootView, bubble, llRoot);
    }
    // For a missing bubble the message ends with the full resource name, one ending in
    // ":id/bubble".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
