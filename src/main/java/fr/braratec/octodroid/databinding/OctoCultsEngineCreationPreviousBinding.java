/*
 * Collects the previous-button layout's card, arrow image and label into typed fields, with the
 * root kept as a LinearLayout. The inflate overloads create the tree from the layout resource and
 * delegate to bind. bind resolves the three ids in order and throws a NullPointerException naming
 * the first one it cannot find.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class OctoCultsEngineCreationPreviousBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final DefaultTextView tvButton;

  public OctoCultsEngineCreationPreviousBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardView, @NonNull AppCompatImageView ivArrow,
      @NonNull DefaultTextView tvButton) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivArrow = ivArrow;
    this.tvButton = tvButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoCultsEngineCreationPreviousBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent and false, so the view is created detached and without
    // layout parameters from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoCultsEngineCreationPreviousBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied through addView rather than by the inflater, so a null parent is
    // valid only when it is false.
    View root = inflater.inflate(R.layout.octo_cults_engine_creation_previous, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoCultsEngineCreationPreviousBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The checks are identical to the next-button binding's, so any tree that binding accepts
      // also passes here.
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_button;
      DefaultTextView tvButton = ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      // Casting to LinearLayout happens only after all three views are found, so a wrong root type
      // surfaces as a ClassCastException.
      return new OctoCultsEngineCreationPreviousBinding((LinearLayout) rootView, cardView, ivArrow,
          tvButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
