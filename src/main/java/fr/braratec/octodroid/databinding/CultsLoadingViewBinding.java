/*
 * Binds a loading view with two images under a ConstraintLayout root. bind requires both images,
 * checks them in order and throws naming the first absent one. Unlike most bindings here, the root
 * has no second field of its own.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;

public final class CultsLoadingViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView ivCultsIcon;

  @NonNull
  public final AppCompatImageView ivCultsLabel;

  public CultsLoadingViewBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView ivCultsIcon, @NonNull AppCompatImageView ivCultsLabel) {
    this.root = root;
    this.ivCultsIcon = ivCultsIcon;
    this.ivCultsLabel = ivCultsLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CultsLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CultsLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.cults_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CultsLoadingViewBinding bind(@NonNull View rootView) {
    // Holds whichever image id was being checked, so the exception below names that one.
    int id;
    missingId: {
      id = R.id.iv_cults_icon;
      AppCompatImageView ivCultsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCultsIcon == null) {
        break missingId;
      }

      id = R.id.iv_cults_label;
      AppCompatImageView ivCultsLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivCultsLabel == null) {
        break missingId;
      }

      // The root is cast directly; a root of another type throws ClassCastException.
      return new CultsLoadingViewBinding((ConstraintLayout) rootView, ivCultsIcon, ivCultsLabel);
    }
    // Converts the missing id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
