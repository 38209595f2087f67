/*
 * Vertical variant of the temperature card adapter that, besides its own layout and an HTML
 * line-break separator, resizes each card after binding so the cards split the height of the given
 * container.
 */
package fr.braratec.octodroid.fragment.adapter.monitor;

import android.app.Activity;
import android.content.res.Resources;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.fragment.adapter.monitor.holder.TemperatureViewHolder;
import fr.braratec.octodroid.fragment.adapter.monitor.listener.OnTemperatureCardClickedListener;
import fr.braratec.octodroid.fragment.adapter.monitor.model.TemperatureEntry;

import java.util.ArrayList;

import unnamed.BaseTemperatureAdapter;

public class TemperatureVerticalAdapter extends BaseTemperatureAdapter {
  // Variables ----------------------------

  public final @NonNull ViewGroup container;


  // Constructor ----------------------------

  public TemperatureVerticalAdapter(@NonNull final Activity activity,
                                    @NonNull final ViewGroup container,
                                    @NonNull final ArrayList<TemperatureEntry> temperatureEntries,
                                    @NonNull final OnTemperatureCardClickedListener listener) {
    super(activity, temperatureEntries, listener);

    this.container = container;
  }


  // Overridden implementation ----------------------------

  @LayoutRes
  @Override
  public int getLayoutRes() {
    return R.layout.octo_temperature_card_vertical;
  }

  @NonNull
  @Override
  public String getSeparator() {
    return "<br>";
  }

  @Override
  public void onBindViewHolder(@NonNull TemperatureViewHolder holder,
                               int position) {
    // Base binding runs first; only the card height is adjusted afterwards.
    super.onBindViewHolder(holder, position);

    // Compute holder card height.
    int containerHeight = container.getHeight();

    // Height is 0 before the container is laid out, so sizing is skipped and the card keeps its
    // current layout params.
    if (containerHeight != 0) {
      Resources resources = getContext().getResources();

      int marginViewMedium = resources.getDimensionPixelSize(R.dimen.cardview_margin_medium);

      float fraction = 1f / 3f;

      int itemCount = getItemCount();

      // Zero, one or two items take half the height each; three or more take a third.
      if (itemCount > 1) {
        if (itemCount <= 2) {
          fraction = 1f / 2f;
        }
      } else {
        fraction = 1f / 2f;
      }

      ViewGroup.LayoutParams layoutParams = holder.cvContainer.getLayoutParams();
      // Example: a 900 px container with 3 items and an 8 px margin gives (int) 300 - 16 = 284 px;
      // with 2 items it gives 450 - 16 = 434 px.
      layoutParams.height = (int) (containerHeight * fraction) - (marginViewMedium * 2);
      holder.cvContainer.setLayoutParams(layoutParams);
    }
  }

}
