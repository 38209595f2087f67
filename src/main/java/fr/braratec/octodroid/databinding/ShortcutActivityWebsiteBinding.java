/*
 * Binds the shortcut_activity_website layout, whose root is a FrameLayout with no required
 * children. bind checks for null and casts the root once, then stores the same FrameLayout under
 * both fields, so rootView and frameLayout always refer to one view.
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

public final class ShortcutActivityWebsiteBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Refers to the root view itself, not to a child.
   */
  @NonNull
  public final FrameLayout frameLayout;

  public ShortcutActivityWebsiteBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameLayout) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShortcutActivityWebsiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShortcutActivityWebsiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, since addView below is called on it; with
    // attach false the parent only supplies layout params.
    View root = inflater.inflate(R.layout.shortcut_activity_website, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShortcutActivityWebsiteBinding bind(@NonNull View rootView) {
    // Rejects null explicitly, so the exception message names the argument instead of failing at
    // the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view is not a FrameLayout, for example the root of
    // another layout.
    FrameLayout frameLayout = (FrameLayout) rootView;

    return new ShortcutActivityWebsiteBinding((FrameLayout) rootView, frameLayout);
  }
}
