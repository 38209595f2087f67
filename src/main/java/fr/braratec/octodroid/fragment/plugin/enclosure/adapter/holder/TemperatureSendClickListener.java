/*
 * Sends a target temperature typed into a temperature sensor row to the enclosure plugin when its
 * send button is clicked. The field text is parsed as an int, parse failures turn into -1, and
 * only results of zero or more notify the holder's listener and reach the plugin, while logging
 * and vibration run for every click with non-null text.
 */
package fr.braratec.octodroid.fragment.plugin.enclosure.adapter.holder;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import fr.braratec.octodroid.api.plugin.enclosure.EnclosurePlugin;
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.enclosure.RpiInput;
import fr.braratec.octodroid.tool.Log;

public final class TemperatureSendClickListener implements View.OnClickListener {

  public final RpiTemperatureInputViewHolder holder;

  public final EnclosurePlugin plugin;
  public final RpiInput input;

  public TemperatureSendClickListener(RpiTemperatureInputViewHolder holder, EnclosurePlugin plugin, RpiInput input) {

    this.holder = holder;
    this.plugin = plugin;
    this.input = input;
  }

  @Override
  public final void onClick(View v) {

    AppCompatEditText temperatureInput = holder.temperatureInput;
    // A null Editable skips the whole click, including the vibration.
    if (temperatureInput.getText() != null) {

      String text = temperatureInput.getText().toString();
      int temperature;
      try {
        temperature = Integer.parseInt(text);
      } catch (NumberFormatException e) {
        Log.w("RpiTemperatureInputVH", "onSendTemperatureClicked.NumberFormatException:", e);
        // The -1 marker lets one check below reject bad text; "21.5" fails Integer.parseInt and is
        // dropped this way.
        temperature = -1;
      }

      Log.i("RpiTemperatureInputVH", "onSendTemperatureClicked.id: " + input.getIndexId());
      holder.vibration.normal();

      // No upper limit is applied; "0" is sent, while "-10" parses but is rejected like
      // unparseable input.
      if (temperature >= 0) {
        holder.listener.onPluginActionSent(true);
        plugin.setTemperature(input, temperature);
      }
    }
  }
}
