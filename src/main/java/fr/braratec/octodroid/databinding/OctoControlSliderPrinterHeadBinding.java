/*
 * Binds octo_control_slider_printer_head, a layout made of one VerticalSeekBar at its root; bind
 * null-checks and casts it, then stores it twice, as rootView and as sbTemperaturePrinterHead.
 * inflate creates the root, optionally adds it to parent, and calls bind.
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

public final class OctoControlSliderPrinterHeadBinding implements ViewBinding {
  @NonNull
  public final VerticalSeekBar rootView;

  @NonNull
  public final VerticalSeekBar sbTemperaturePrinterHead;

  public OctoControlSliderPrinterHeadBinding(@NonNull VerticalSeekBar rootView,
      @NonNull VerticalSeekBar sbTemperaturePrinterHead) {
    this.rootView = rootView;
    this.sbTemperaturePrinterHead = sbTemperaturePrinterHead;
  }

  @Override
  @NonNull
  public VerticalSeekBar getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is built without layout params from a parent
   * and left unattached, for the caller to place.
   */
  @NonNull
  public static OctoControlSliderPrinterHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoControlSliderPrinterHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.octo_control_slider_printer_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoControlSliderPrinterHeadBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The field is the root itself, so getRoot and sbTemperaturePrinterHead return the same
    // object.
    VerticalSeekBar sbTemperaturePrinterHead = (VerticalSeekBar) rootView;

    return new OctoControlSliderPrinterHeadBinding((VerticalSeekBar) rootView,
        sbTemperaturePrinterHead);
  }
}
