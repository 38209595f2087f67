/*
 * Binds octo_control_slider_fan, whose root view is the VerticalSeekBar itself; bind needs no
 * lookups and stores the cast root twice, as rootView and sbFan, so both fields point at the same
 * seek bar. inflate inflates the layout and delegates to bind.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.action.VerticalSeekBar;

public final class OctoControlSliderFanBinding implements ViewBinding {
  @NonNull
  public final VerticalSeekBar rootView;

  @NonNull
  public final VerticalSeekBar sbFan;

  public OctoControlSliderFanBinding(@NonNull VerticalSeekBar rootView,
      @NonNull VerticalSeekBar sbFan) {
    this.rootView = rootView;
    this.sbFan = sbFan;
  }

  @Override
  @NonNull
  public VerticalSeekBar getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoControlSliderFanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoControlSliderFanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.octo_control_slider_fan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoControlSliderFanBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here; a null root never reaches this
    // line, since casting null succeeds silently and the check above stops it first.
    VerticalSeekBar sbFan = (VerticalSeekBar) rootView;

    return new OctoControlSliderFanBinding((VerticalSeekBar) rootView, sbFan);
  }
}
