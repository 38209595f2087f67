/*
 * Sends a PWM duty cycle typed into a PWM output row to the enclosure plugin when its send button
 * is clicked. The text is parsed as an int, failures become -1, and only values from 0 to 100
 * inclusive notify the holder's listener and reach the plugin; the log and vibration run whenever
 * the field's text is not null.
 */
package fr.braratec.octodroid.fragment.plugin.enclosure.adapter.holder;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import fr.braratec.octodroid.api.plugin.enclosure.EnclosurePlugin;
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.enclosure.RpiOutput;
import fr.braratec.octodroid.tool.Log;

public final class PwmDutyCycleClickListener implements View.OnClickListener {

  public final RpiPwmOutputViewHolder holder;

  public final EnclosurePlugin plugin;
  public final RpiOutput output;

  public PwmDutyCycleClickListener(RpiPwmOutputViewHolder holder, EnclosurePlugin plugin, RpiOutput output) {

    this.holder = holder;
    this.plugin = plugin;
    this.output = output;
  }

  @Override
  public final void onClick(View v) {

    AppCompatEditText dutyCycleInput = holder.dutyCycleInput;
    // With a null Editable the click is ignored entirely, with no log or vibration.
    if (dutyCycleInput.getText() != null) {

      String text = dutyCycleInput.getText().toString();
      int dutyCycle;
      try {
        dutyCycle = Integer.parseInt(text);
      } catch (NumberFormatException e) {
        Log.w("RpiPwmOutputVH", "onSendDutyCycleClicked.NumberFormatException:", e);
        // -1 falls below the range, so the bounds check below also covers unparseable text such as
        // "50%".
        dutyCycle = -1;
      }

      Log.i("RpiPwmOutputVH", "onSendDutyCycleClicked.id: " + output.getIndexId() + ", dutyCycle: " + dutyCycle);
      holder.vibration.normal();

      // duty cycle is a percentage
      if (dutyCycle >= 0 && dutyCycle <= 100) {
        holder.listener.onPluginActionSent(true);
        plugin.setPWM(output, dutyCycle);
      }
    }
  }
}
