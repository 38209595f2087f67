/*
 * Binds the quick_action_image_item layout, whose only view is its AppCompatImageView root. There
 * are no children to look up, so bind just wraps the root.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import fr.braratec.octodroid.R;

public final class QuickActionImageItemBinding implements ViewBinding {
  @NonNull
  public final AppCompatImageView root;

  public QuickActionImageItemBinding(@NonNull AppCompatImageView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return root;
  }

  @NonNull
  public static QuickActionImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickActionImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.quick_action_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickActionImageItemBinding bind(@NonNull View rootView) {
    // With no child lookups that can fail, a null rootView is the only case checked, and the
    // exception names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails this cast with ClassCastException.
    return new QuickActionImageItemBinding((AppCompatImageView) rootView);
  }
}
