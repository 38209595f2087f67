/*
 * Shows the current temperature and humidity of a sensor input and wires two send buttons to
 * change them through the enclosure plugin. The constructor looks up the six widgets once and
 * builds the vibration helper; bind, called for each input shown, fills the two readings and
 * installs fresh click listeners. Those listeners read this holder's public edit fields, vibration
 * and inherited listener at click time, so the same holder serves different inputs as it is
 * rebound. Missing readings show a placeholder instead of blank text.
 */
package fr.braratec.octodroid.fragment.plugin.enclosure.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import fr.braratec.octodroid.Printoid;
import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.plugin.enclosure.EnclosurePlugin;
import fr.braratec.octodroid.api.plugin.enclosure.model.Enclosure;
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.enclosure.RpiInput;
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.enclosure.message.command.SetTemperature;
import fr.braratec.octodroid.fragment.plugin.enclosure.listener.OnPluginActionSendListener;
import fr.braratec.octodroid.tool.Vibration;

/**
 * <p>ViewHolder to display a RPi Input for temperature and humidity sensor.</p>
 */
public class RpiTemperatureInputViewHolder extends AbstractRpiIOViewHolder<RpiInput> {

  /**
   * Shared with both send listeners, which vibrate on each click whose field text is not null.
   */
  public final Vibration vibration;

  public final AppCompatTextView temperatureView;
  /**
   * Read by the temperature send listener when its button is clicked, not when bind runs.
   */
  public final AppCompatEditText temperatureInput;
  public final AppCompatButton sendTemperatureButton;

  public final AppCompatTextView humidityView;
  /**
   * Read by the humidity send listener at click time.
   */
  public final AppCompatEditText humidityInput;
  public final AppCompatButton sendHumidityButton;

  // ==============================================================================================
  // Constructors
  // ==============================================================================================

  public RpiTemperatureInputViewHolder(@NonNull final Context context,
                                       @NonNull final View view,
                                       @NonNull final OnPluginActionSendListener listener) {

    // Runs first; the context and listener fields used below and by the send listeners are not
    // declared here and come from the superclass.
    super(context, view, listener);

    // Built from the passed context once per holder, not once per bind.
    vibration = new Vibration(context);

    // Widgets
    temperatureView        = view.findViewById(R.id.tv_rpi_input_temperature);
    // Lookups happen once here; bind only changes the text and listeners of these views.
    temperatureInput       = view.findViewById(R.id.et_temperature);
    sendTemperatureButton  = view.findViewById(R.id.btn_send_temperature);

    humidityView           = view.findViewById(R.id.tv_rpi_input_humidity);
    humidityInput          = view.findViewById(R.id.et_humidity);
    sendHumidityButton     = view.findViewById(R.id.btn_send_humidity);
  }

  // ==============================================================================================
  // AbstractRpiIOViewHolder implementation.
  // ==============================================================================================

  @Override
  public void bind(@NonNull final EnclosurePlugin plugin,
                   @NonNull final RpiInput input,
                   int position) {

    // Superclass binding runs before this holder fills its own views.
    super.bind(plugin, input, position);

    // Temperature
    // -----------
    String tempStringValue  = TextUtils.isEmpty(input.getTempSensorTemp()) ? "???" : input.getTempSensorTemp();
    // A null or empty reading was replaced with "???" just above, so the format string always
    // receives a value; for example a reading of "23.5" is inserted into the resource text as
    // 23.5.
    String tempFormattedValue = context.getString(R.string.plugin_enclosure_rpi_input_temperature, tempStringValue);
    temperatureView.setText(tempFormattedValue);

    // Humidity
    // --------
    String humidityStringValue    = TextUtils.isEmpty(input.getTempSensorHumidity()) ? "???" : input.getTempSensorHumidity();
    // Same fallback as temperature: a null or empty humidity string is shown as "???".
    String humidityFormattedValue = context.getString(R.string.plugin_enclosure_rpi_input_humidity, humidityStringValue);
    humidityView.setText(humidityFormattedValue);

    // Commands
    Enclosure enclosure = Printoid.getCache().getEnclosurePlugin().getEnclosure();
    if (enclosure.getCommands() != null && enclosure.getCommands().getSetTemperature() != null) {

      for (SetTemperature setTemperature : enclosure.getCommands().getSetTemperature()) {

        if (setTemperature != null && setTemperature.getIndexId() != null) {
          boolean hasSetTemperatureCommand = setTemperature.getIndexId().equals(input.getIndexId());
        }
      }
    }

    // New listeners are created on each bind so a recycled holder sends values for the input it
    // currently shows rather than an earlier one.
    TemperatureSendClickListener onSendTemperatureListener = new TemperatureSendClickListener(this, plugin, input);
    sendTemperatureButton.setOnClickListener(onSendTemperatureListener);

    // The humidity button gets the same treatment, bound to this same input.
    HumiditySendClickListener onSendHumidityListener = new HumiditySendClickListener(this, plugin, input);
    sendHumidityButton.setOnClickListener(onSendHumidityListener);
  }

}
