/*
 * Wraps the hub profile row header layout, which binds no child views. inflate builds
 * R.layout.hub_activity_profile_row_header, and bind only stores the root, accepting any View
 * type.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fr.braratec.octodroid.R;

public final class HubActivityProfileRowHeaderBinding implements ViewBinding {
  /**
   * Typed as plain View, so the header root can be any view class without a cast failing in bind.
   */
  @NonNull
  public final View rootView;

  public HubActivityProfileRowHeaderBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HubActivityProfileRowHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HubActivityProfileRowHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hub_activity_profile_row_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no ids to find, binding cannot fail on a missing child; only a null root is rejected.
   */
  @NonNull
  public static HubActivityProfileRowHeaderBinding bind(@NonNull View rootView) {
    // Throws NullPointerException with the text rootView when called with null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HubActivityProfileRowHeaderBinding(rootView);
  }
}
