/*
 * Binds the octo_control_slider layout: inflate builds the view tree and bind pulls out the
 * picture view and the slider row by id, while the ConstraintLayout root doubles as
 * llSliderContainer. bind fails with a NullPointerException naming the first missing id.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;

public final class OctoControlSliderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivPicto;

  @NonNull
  public final LinearLayout llSlider;

  @NonNull
  public final ConstraintLayout llSliderContainer;

  public OctoControlSliderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivPicto, @NonNull LinearLayout llSlider,
      @NonNull ConstraintLayout llSliderContainer) {
    this.rootView = rootView;
    this.ivPicto = ivPicto;
    this.llSlider = llSlider;
    this.llSliderContainer = llSliderContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoControlSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoControlSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; adding to it happens below when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.octo_control_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoControlSliderBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names the absent view; iv_picto is checked
    // before ll_slider, so if both are missing the message names iv_picto.
    int id;
    missingId: {
      id = R.id.iv_picto;
      AppCompatImageView ivPicto = ViewBindings.findChildViewById(rootView, id);
      if (ivPicto == null) {
        break missingId;
      }

      id = R.id.ll_slider;
      LinearLayout llSlider = ViewBindings.findChildViewById(rootView, id);
      if (llSlider == null) {
        break missingId;
      }

      // The container is the root itself, not a child; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      ConstraintLayout llSliderContainer = (ConstraintLayout) rootView;

      return new OctoControlSliderBinding((ConstraintLayout) rootView, ivPicto, llSlider,
          llSliderContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
