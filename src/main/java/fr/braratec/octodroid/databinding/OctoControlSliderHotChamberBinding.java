/*
 * Binds octo_control_slider_hot_chamber, whose only view is its VerticalSeekBar root; bind
 * null-checks and casts that root and puts it in both fields, rootView and sbHotChamber. Both
 * inflate overloads end in bind, the one-argument form with no parent and no attachment.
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

public final class OctoControlSliderHotChamberBinding implements ViewBinding {
  @NonNull
  public final VerticalSeekBar rootView;

  @NonNull
  public final VerticalSeekBar sbHotChamber;

  public OctoControlSliderHotChamberBinding(@NonNull VerticalSeekBar rootView,
      @NonNull VerticalSeekBar sbHotChamber) {
    this.rootView = rootView;
    this.sbHotChamber = sbHotChamber;
  }

  @Override
  @NonNull
  public VerticalSeekBar getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoControlSliderHotChamberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoControlSliderHotChamberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.octo_control_slider_hot_chamber, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes the seek bar itself, not a container holding it: passing such a parent would fail the
   * cast, since no child lookup is done.
   */
  @NonNull
  public static OctoControlSliderHotChamberBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    VerticalSeekBar sbHotChamber = (VerticalSeekBar) rootView;

    return new OctoControlSliderHotChamberBinding((VerticalSeekBar) rootView, sbHotChamber);
  }
}
