/*
 * Sends a humidity value typed into a temperature sensor row to the enclosure plugin when its send
 * button is clicked. The text is parsed as an int, parse failures become -1, and only values of
 * zero or more reach the holder's listener and then the plugin, while the vibration runs for any
 * click whose field text is not null.
 */
package fr.braratec.octodroid.fragment.plugin.enclosure.adapter.holder;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import fr.braratec.octodroid.api.plugin.enclosure.EnclosurePlugin;
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.enclosure.RpiInput;
import fr.braratec.octodroid.tool.Log;

public final class HumiditySendClickListener implements View.OnClickListener {

  public final RpiTemperatureInputViewHolder holder;

  public final EnclosurePlugin plugin;
  public final RpiInput input;

  public HumiditySendClickListener(RpiTemperatureInputViewHolder holder, EnclosurePlugin plugin, RpiInput input) {

    this.holder = holder;
    this.plugin = plugin;
    this.input  = input;
  }

  @Override
  public final void onClick(View v) {

    AppCompatEditText humidityInput = holder.humidityInput;
    // A null Editable makes the click do nothing at all, not even vibrate.
    if (humidityInput.getText() != null) {

      String text = humidityInput.getText().toString();
      int humidity;
      try {
        humidity = Integer.parseInt(text);
      } catch (NumberFormatException e) {
        Log.w("RpiTemperatureInputVH", "onSendHumidityClicked.NumberFormatException:", e);
        // -1 marks bad input so the single check below rejects it; for example "4x" or a number
        // past int range both fail to parse and end up here.
        humidity = -1;
      }

      Log.i("RpiTemperatureInputVH", "onSendHumidityClicked.id: " + input.getIndexId());
      holder.vibration.normal();

      // Zero is accepted and there is no upper bound; "-3" parses to -3 and is dropped just like
      // unparseable text.
      if (humidity >= 0) {
        holder.listener.onPluginActionSent(true);
        plugin.setHumidity(input, humidity);
      }
    }
  }
}
