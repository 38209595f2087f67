/*
 * Horizontal variant of the temperature card adapter: it only supplies the horizontal card layout
 * and a separator string, leaving the rest to BaseTemperatureAdapter.
 */
package fr.braratec.octodroid.fragment.adapter.monitor;

import android.app.Activity;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.fragment.adapter.monitor.listener.OnTemperatureCardClickedListener;
import fr.braratec.octodroid.fragment.adapter.monitor.model.TemperatureEntry;

import java.util.ArrayList;

import unnamed.BaseTemperatureAdapter;

public class TemperatureHorizontalAdapter extends BaseTemperatureAdapter {


  // ========================================
  // Constructors
  // ========================================

  public TemperatureHorizontalAdapter(@NonNull final Activity activity,
                                      @NonNull final ArrayList<TemperatureEntry> temperatureEntries,
                                      @NonNull final OnTemperatureCardClickedListener listener) {
    super(activity, temperatureEntries, listener);
  }


  // ========================================
  // Abstract implementation
  // ========================================

  @LayoutRes
  @Override
  public int getLayoutRes() {
    return R.layout.octo_temperature_card_horizontal;
  }

  @NonNull
  @Override
  public String getSeparator() {
    // TemperatureViewHolder.bind puts its separator argument into text that is parsed as HTML, so
    // this plain slash keeps current and target on one line, unlike the vertical adapter's line
    // break.
    return " / ";
  }
}
