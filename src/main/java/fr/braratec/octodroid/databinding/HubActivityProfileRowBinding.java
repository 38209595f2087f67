/*
 * Binds the hub profile row layout, whose root is itself a HubProfileCardView, so bind needs no
 * child lookups: it checks the view for null, casts it and exposes it both as rootView and as
 * vgRootHubProfileRow. inflate creates the row from R.layout.hub_activity_profile_row, attaches it
 * if asked, and passes it to bind.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.hub.view.HubProfileCardView;

public final class HubActivityProfileRowBinding implements ViewBinding {
  @NonNull
  public final HubProfileCardView rootView;

  @NonNull
  public final HubProfileCardView vgRootHubProfileRow;

  public HubActivityProfileRowBinding(@NonNull HubProfileCardView rootView,
      @NonNull HubProfileCardView vgRootHubProfileRow) {
    this.rootView = rootView;
    this.vgRootHubProfileRow = vgRootHubProfileRow;
  }

  @Override
  @NonNull
  public HubProfileCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HubActivityProfileRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HubActivityProfileRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attachToParent true requires a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.hub_activity_profile_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HubActivityProfileRowBinding bind(@NonNull View rootView) {
    // Casting null would succeed and build a binding with null fields, so a null view is rejected
    // here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same object as rootView; any other root type throws ClassCastException.
    HubProfileCardView vgRootHubProfileRow = (HubProfileCardView) rootView;

    return new HubActivityProfileRowBinding((HubProfileCardView) rootView, vgRootHubProfileRow);
  }
}
