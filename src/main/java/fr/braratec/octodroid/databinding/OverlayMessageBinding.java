/*
 * Wraps the overlay_message layout, whose root is a CardView, and exposes only that root because
 * no child views are looked up. Both inflate overloads end in bind, which checks for null and
 * casts.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import fr.braratec.octodroid.R;

public final class OverlayMessageBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  public OverlayMessageBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverlayMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, parent only shapes layout params here; attaching is done by
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.overlay_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayMessageBinding bind(@NonNull View rootView) {
    // No child lookups happen here: a null root throws at once with the message "rootView", and a
    // root that is not a CardView fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new OverlayMessageBinding((CardView) rootView);
  }
}
