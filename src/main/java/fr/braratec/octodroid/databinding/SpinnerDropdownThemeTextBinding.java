/*
 * Binds the spinner_dropdown_theme_text layout: a ConstraintLayout root holding a ColorBubbleView
 * and a DefaultTextView with the platform id android.R.id.text1. inflate builds the tree and
 * passes the root to bind, which resolves the bubble and then the text view. If a child is
 * missing, bind throws with the name of the first missing id. The root field is the root itself.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.image.ColorBubbleView;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class SpinnerDropdownThemeTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ColorBubbleView bubble;

  /**
   * Refers to the same ConstraintLayout object as rootView, not to a nested layout.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * The text view uses the platform id android.R.id.text1 rather than an app id.
   */
  @NonNull
  public final DefaultTextView text1;

  public SpinnerDropdownThemeTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ColorBubbleView bubble, @NonNull ConstraintLayout root,
      @NonNull DefaultTextView text1) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.root = root;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerDropdownThemeTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerDropdownThemeTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the branch below attaches the root, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.spinner_dropdown_theme_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerDropdownThemeTextBinding bind(@NonNull View rootView) {
    // When a required child is missing, id holds its resource id.
    int id;
    // The bubble is looked up before text1, and id is set before each lookup, so after a break id
    // identifies the first child that is absent.
    missingId: {
      id = R.id.bubble;
      ColorBubbleView bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      // The root is cast between the two lookups; a root that is not a ConstraintLayout throws
      // ClassCastException here, after the bubble is found and before text1 is checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = android.R.id.text1;
      DefaultTextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      return new SpinnerDropdownThemeTextBinding((ConstraintLayout) rootView, bubble, root, text1);
    }
    // A missing text1 resolves to a platform name such as "android:id/text1", while a missing
    // bubble gives one ending in ":id/bubble".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
