/*
 * Binds octo_control_slider_fan2, a layout whose root is itself a VerticalSeekBar, so there is no
 * child to find: bind casts the root and stores it both as rootView and as sbFan2. inflate creates
 * the view and passes it to bind.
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

public final class OctoControlSliderFan2Binding implements ViewBinding {
  @NonNull
  public final VerticalSeekBar rootView;

  @NonNull
  public final VerticalSeekBar sbFan2;

  public OctoControlSliderFan2Binding(@NonNull VerticalSeekBar rootView,
      @NonNull VerticalSeekBar sbFan2) {
    this.rootView = rootView;
    this.sbFan2 = sbFan2;
  }

  @Override
  @NonNull
  public VerticalSeekBar getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoControlSliderFan2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoControlSliderFan2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.octo_control_slider_fan2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoControlSliderFan2Binding bind(@NonNull View rootView) {
    // An explicit check is needed because there is no id lookup to fail first; without it a null
    // root would pass the cast below and be stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    VerticalSeekBar sbFan2 = (VerticalSeekBar) rootView;

    return new OctoControlSliderFan2Binding((VerticalSeekBar) rootView, sbFan2);
  }
}
