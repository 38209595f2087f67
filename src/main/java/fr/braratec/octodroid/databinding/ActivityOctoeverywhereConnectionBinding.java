/*
 * Binds a layout whose root is a single FrameLayout and exposes that root under two names. No
 * child lookups happen, so binding fails only on a null root or a root of another type.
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

public final class ActivityOctoeverywhereConnectionBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final FrameLayout vgOctoeverywhereConnection;

  public ActivityOctoeverywhereConnectionBinding(@NonNull FrameLayout root,
      @NonNull FrameLayout vgOctoeverywhereConnection) {
    this.root = root;
    this.vgOctoeverywhereConnection = vgOctoeverywhereConnection;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityOctoeverywhereConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOctoeverywhereConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the flag alone decides attachment; attachToParent true with a
    // null parent throws from addView.
    View root = inflater.inflate(R.layout.activity_octoeverywhere_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOctoeverywhereConnectionBinding bind(@NonNull View rootView) {
    // Needed because nothing else touches rootView before the casts: casting null does not throw,
    // so without this check a null root would produce a binding whose fields are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields receive the same FrameLayout; a root of any other type throws
    // ClassCastException.
    FrameLayout vgOctoeverywhereConnection = (FrameLayout) rootView;

    return new ActivityOctoeverywhereConnectionBinding((FrameLayout) rootView,
        vgOctoeverywhereConnection);
  }
}
