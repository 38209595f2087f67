/*
 * Binds the spinner_dropdown_text layout, whose root is a single DefaultTextView. bind checks for
 * null and casts the root once, then stores that same view as both rootView and text1, so the text
 * view is the whole layout.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class SpinnerDropdownTextBinding implements ViewBinding {
  @NonNull
  public final DefaultTextView rootView;

  /**
   * The same object as rootView; the layout has no separate child for the text.
   */
  @NonNull
  public final DefaultTextView text1;

  public SpinnerDropdownTextBinding(@NonNull DefaultTextView rootView,
      @NonNull DefaultTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public DefaultTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerDropdownTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerDropdownTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; attaching is done below on request and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.spinner_dropdown_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerDropdownTextBinding bind(@NonNull View rootView) {
    // Null fails here with a message naming the argument, before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view is not a DefaultTextView.
    DefaultTextView text1 = (DefaultTextView) rootView;

    return new SpinnerDropdownTextBinding((DefaultTextView) rootView, text1);
  }
}
