/*
 * Binds the octo_right_panel_command_row_layout, a LinearLayout row holding a CardView container,
 * a header view, a BorderImageView icon, an icon circle view and a DefaultTextView label. inflate
 * creates the row unattached and passes its root to bind. bind finds the five children by id in
 * order and stops at the first absent one, throwing a NullPointerException with its resource name.
 * The root itself is exposed twice, as rootView and llCommandRowContainer.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.image.animated.BorderImageView;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class OctoRightPanelCommandRowLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CardView cvCommandRowContainer;

  /**
   * Typed as a plain View, so callers get only generic View operations unless they cast.
   */
  @NonNull
  public final View header;

  @NonNull
  public final BorderImageView icon;

  @NonNull
  public final View iconCircle;

  @NonNull
  public final DefaultTextView label;

  /**
   * Same object as rootView; bind fills both from casts of the one root.
   */
  @NonNull
  public final LinearLayout llCommandRowContainer;

  public OctoRightPanelCommandRowLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvCommandRowContainer, @NonNull View header,
      @NonNull BorderImageView icon, @NonNull View iconCircle, @NonNull DefaultTextView label,
      @NonNull LinearLayout llCommandRowContainer) {
    this.rootView = rootView;
    this.cvCommandRowContainer = cvCommandRowContainer;
    this.header = header;
    this.icon = icon;
    this.iconCircle = iconCircle;
    this.label = label;
    this.llCommandRowContainer = llCommandRowContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoRightPanelCommandRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates then binds. parent supplies layout params and must be non-null if attachToParent is
   * true.
   */
  @NonNull
  public static OctoRightPanelCommandRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.octo_right_panel_command_row_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoRightPanelCommandRowLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup breaks out of this block on null, while success returns from inside, so code
    // after the block runs only on failure.
    missingId: {
      id = R.id.cv_command_row_container;
      CardView cvCommandRowContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvCommandRowContainer == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.icon;
      BorderImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_circle;
      View iconCircle = ViewBindings.findChildViewById(rootView, id);
      if (iconCircle == null) {
        break missingId;
      }

      id = R.id.label;
      DefaultTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout llCommandRowContainer = (LinearLayout) rootView;

      return new OctoRightPanelCommandRowLayoutBinding((LinearLayout) rootView,
          cvCommandRowContainer, header, icon, iconCircle, label, llCommandRowContainer);
    }
    // id still holds the id of the failing lookup. For example, it holds R.id.icon when the icon
    // is absent, even if the label is absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
