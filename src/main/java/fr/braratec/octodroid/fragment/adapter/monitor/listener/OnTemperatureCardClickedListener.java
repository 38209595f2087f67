package fr.braratec.octodroid.fragment.adapter.monitor.listener;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.fragment.adapter.monitor.model.TemperatureEntry;

/**
 * Callback handed to the temperature card adapters, receiving the entry of a tapped card and its
 * position in the list.
 */
public interface OnTemperatureCardClickedListener {

  // ========================================
  // Interface
  // ========================================

  void onTemperatureCardClicked(@NonNull final TemperatureEntry temperatureEntry,
                                final int position);
}
