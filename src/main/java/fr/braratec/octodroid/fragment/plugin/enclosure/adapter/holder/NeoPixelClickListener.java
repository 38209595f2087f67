/*
 * Reads red, green and blue from the RGB output row's three inputs when its send button is clicked
 * and, only if every component lies in 0 to 255, notifies the holder's listener and asks the
 * enclosure plugin to set that output's NeoPixel colour.
 */
package fr.braratec.octodroid.fragment.plugin.enclosure.adapter.holder;

import android.view.View;

import fr.braratec.octodroid.api.plugin.enclosure.EnclosurePlugin;
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.enclosure.RpiOutput;
import fr.braratec.octodroid.tool.Log;

public final class NeoPixelClickListener implements  View.OnClickListener {

  public final RpiRgbOutputViewHolder holder;

  public final EnclosurePlugin plugin;
  public final RpiOutput output;

  public NeoPixelClickListener(RpiRgbOutputViewHolder holder, EnclosurePlugin plugin, RpiOutput output) {

    this.holder = holder;
    this.plugin = plugin;
    this.output = output;
  }

  @Override
  public final void onClick(View v) {

    // Each component is parsed by the holder's static helper; whatever it returns is judged by the
    // single range test below.
    int red   = RpiRgbOutputViewHolder.parseComponent(holder.redInput);
    int green = RpiRgbOutputViewHolder.parseComponent(holder.greenInput);
    int blue  = RpiRgbOutputViewHolder.parseComponent(holder.blueInput);

    Log.i("RpiPwmOutputVH",
        "onSendNeoPixelColorClicked.id: " + output.getIndexId() + ", r: " + red + ", g: " + green + ", b: " + blue);
    // Logging and vibration happen before the check, so an out-of-range value still gives feedback
    // but sends nothing; for example 255, 128, 256 is dropped as a whole because blue exceeds 255.
    holder.vibration.normal();

    // each color component must be in [0, 255]
    if (red >= 0 && red <= 255 && green >= 0 && green <= 255 && blue >= 0 && blue <= 255) {
      holder.listener.onPluginActionSent(true);
      plugin.setNeoPixel(output, red, green, blue);
    }
  }
}
