/*
 * Binds the customize-controls screen layout, whose root is a ConstraintLayout holding a card, an
 * icon, a RecyclerView and a label. inflate builds R.layout.octo_customize_controls_layout and
 * passes its root to bind. bind finds the four children by id and fills the final fields. The root
 * is stored twice, in root and in viewGroupRootCustomizeControls, which refer to one view object.
 * bind throws and names the first child it could not find.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class OctoCustomizeControlsLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CardView cardViewCustomizeProfile;

  @NonNull
  public final AppCompatImageView ivFeatureIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final DefaultTextView tvLabel;

  /**
   * This field refers to the same object as root, since bind sets both from rootView. A change
   * made through either field acts on that one view.
   */
  @NonNull
  public final ConstraintLayout viewGroupRootCustomizeControls;

  public OctoCustomizeControlsLayoutBinding(@NonNull ConstraintLayout root,
      @NonNull CardView cardViewCustomizeProfile, @NonNull AppCompatImageView ivFeatureIcon,
      @NonNull RecyclerView recyclerView, @NonNull DefaultTextView tvLabel,
      @NonNull ConstraintLayout viewGroupRootCustomizeControls) {
    this.root = root;
    this.cardViewCustomizeProfile = cardViewCustomizeProfile;
    this.ivFeatureIcon = ivFeatureIcon;
    this.recyclerView = recyclerView;
    this.tvLabel = tvLabel;
    this.viewGroupRootCustomizeControls = viewGroupRootCustomizeControls;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static OctoCustomizeControlsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoCustomizeControlsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching applies parent's layout params while still
    // returning the layout's own root to bind.
    View root = inflater.inflate(R.layout.octo_customize_controls_layout, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoCustomizeControlsLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups run in the order cardView_customize_profile, iv_feature_icon, recycler_view,
    // tv_label. For example, if recycler_view is absent, the first two succeed, id is left at
    // R.id.recycler_view, and tv_label is not searched.
    missingId: {
      id = R.id.cardView_customize_profile;
      CardView cardViewCustomizeProfile = ViewBindings.findChildViewById(rootView, id);
      if (cardViewCustomizeProfile == null) {
        break missingId;
      }

      id = R.id.iv_feature_icon;
      AppCompatImageView ivFeatureIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFeatureIcon == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_label;
      DefaultTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // No lookup is needed for this field because it is the root itself. If the layout's root is
      // not a ConstraintLayout, this cast throws ClassCastException before any binding is built.
      ConstraintLayout viewGroupRootCustomizeControls = (ConstraintLayout) rootView;

      return new OctoCustomizeControlsLayoutBinding((ConstraintLayout) rootView,
          cardViewCustomizeProfile, ivFeatureIcon, recyclerView, tvLabel,
          viewGroupRootCustomizeControls);
    }
    // This is reached only through a break, so id names the first child not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
