/*
 * Binds the octo_widget_profiles layout: a LinearLayout root holding a ListView and a text view
 * for the empty state. inflate creates the tree, and bind finds the list under the platform id
 * android.R.id.list and the empty text under the app's view_empty id. It throws a
 * NullPointerException naming whichever view is absent first.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;

/**
 * <p>
 * The OctoPrint widget <strong>Profiles</strong> binding class.
 * </p>
 */
public final class OctoWidgetProfilesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found under android.R.id.list, the framework's list id, not an id from the app's own R class.
   */
  @NonNull
  public final ListView list;

  /**
   * The same object as rootView when built by bind, since bind takes it by casting the root.
   */
  @NonNull
  public final LinearLayout llWidgetProfiles;

  @NonNull
  public final TextView viewEmpty;

  public OctoWidgetProfilesBinding(@NonNull LinearLayout rootView, @NonNull ListView list,
      @NonNull LinearLayout llWidgetProfiles, @NonNull TextView viewEmpty) {
    this.rootView = rootView;
    this.list = list;
    this.llWidgetProfiles = llWidgetProfiles;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoWidgetProfilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoWidgetProfilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.octo_widget_profiles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoWidgetProfilesBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // The list is checked before view_empty, so when both are missing the message names the list,
    // which getResourceName resolves into the android package as android:id/list.
    missingId: {
      id = android.R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      LinearLayout llWidgetProfiles = (LinearLayout) rootView;

      id = R.id.view_empty;
      TextView viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      return new OctoWidgetProfilesBinding((LinearLayout) rootView, list, llWidgetProfiles,
          viewEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
