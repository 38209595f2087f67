/*
 * Binds the manual screen layout: a LinearLayout root holding a feature icon, a label and a
 * recycler list. inflate hands the root to bind. bind requires the icon, list and label and throws
 * with the name of the first absent id. rootView and viewGroupRootManual are the same
 * LinearLayout.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerView;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class OctoManualLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivFeatureIcon;

  @NonNull
  public final SimpleRecyclerView recyclerView;

  @NonNull
  public final DefaultTextView tvLabel;

  /**
   * Same object as rootView, obtained by casting the root in bind.
   */
  @NonNull
  public final LinearLayout viewGroupRootManual;

  public OctoManualLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivFeatureIcon, @NonNull SimpleRecyclerView recyclerView,
      @NonNull DefaultTextView tvLabel, @NonNull LinearLayout viewGroupRootManual) {
    this.rootView = rootView;
    this.ivFeatureIcon = ivFeatureIcon;
    this.recyclerView = recyclerView;
    this.tvLabel = tvLabel;
    this.viewGroupRootManual = viewGroupRootManual;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoManualLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root that is not attached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoManualLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment is decided below.
    View root = inflater.inflate(R.layout.octo_manual_layout, parent, false);
    // A true flag requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoManualLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The icon is checked first, then the list, then the label, so the earliest absent one in that
    // order is reported.
    missingId: {
      id = R.id.iv_feature_icon;
      AppCompatImageView ivFeatureIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFeatureIcon == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      SimpleRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_label;
      DefaultTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here rather than the
      // missing-view exception.
      LinearLayout viewGroupRootManual = (LinearLayout) rootView;

      return new OctoManualLayoutBinding((LinearLayout) rootView, ivFeatureIcon, recyclerView,
          tvLabel, viewGroupRootManual);
    }
    // Example: a missing recyclerView yields "Missing required view with ID:
    // fr.braratec.octodroid:id/recyclerView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
