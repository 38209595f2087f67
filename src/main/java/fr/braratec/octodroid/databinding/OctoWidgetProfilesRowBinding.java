/*
 * Binds the octo_widget_profiles_row layout: a LinearLayout root with an icon and a label text
 * view. inflate builds the tree, optionally adding it to a parent, and bind looks up the icon and
 * then the label by id before calling the constructor. A missing view raises a
 * NullPointerException carrying its resource name.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;

/**
 * <p>
 * The OctoPrint widget <strong>Profiles</strong> row binding class.
 * </p>
 */
public final class OctoWidgetProfilesRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * bind fills this with the root itself, so for bindings made there it matches rootView.
   */
  @NonNull
  public final LinearLayout llWidgetProfileRow;

  @NonNull
  public final TextView tvInformationProfileLabel;

  public OctoWidgetProfilesRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull LinearLayout llWidgetProfileRow, @NonNull TextView tvInformationProfileLabel) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.llWidgetProfileRow = llWidgetProfileRow;
    this.tvInformationProfileLabel = tvInformationProfileLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoWidgetProfilesRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent works only with attachToParent false, since the attach step calls addView on it.
   */
  @NonNull
  public static OctoWidgetProfilesRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.octo_widget_profiles_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoWidgetProfilesRowBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // ivIcon is looked up before tvInformationProfileLabel; if both are absent, the exception
    // names iv_icon.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout and runs between the two lookups, so a wrong
      // root type fails with a ClassCastException only after the icon has been found.
      LinearLayout llWidgetProfileRow = (LinearLayout) rootView;

      id = R.id.tv_information_profile_label;
      TextView tvInformationProfileLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvInformationProfileLabel == null) {
        break missingId;
      }

      return new OctoWidgetProfilesRowBinding((LinearLayout) rootView, ivIcon,
          llWidgetProfileRow, tvInformationProfileLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
