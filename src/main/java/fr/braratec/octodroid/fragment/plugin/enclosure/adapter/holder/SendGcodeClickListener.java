/*
 * Handles a click on a button output row by logging the output id, vibrating through the holder,
 * notifying the holder's listener with false and then asking the enclosure plugin to send G-code
 * for that output.
 */
package fr.braratec.octodroid.fragment.plugin.enclosure.adapter.holder;

import android.view.View;

import fr.braratec.octodroid.api.plugin.enclosure.EnclosurePlugin;
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.enclosure.RpiOutput;
import fr.braratec.octodroid.tool.Log;

public final class SendGcodeClickListener implements View.OnClickListener {

  /**
   * Provides the vibration helper and the action listener used on every click.
   */
  public final RpiButtonOutputViewHolder holder;

  public final EnclosurePlugin plugin;
  public final RpiOutput output;

  public SendGcodeClickListener(RpiButtonOutputViewHolder holder, EnclosurePlugin plugin, RpiOutput output) {

    this.holder = holder;
    this.plugin = plugin;
    this.output = output;
  }

  @Override
  public final void onClick(View v) {

    Log.i("RpiButtonOutputVH", "onSendGcodeListener.id: " + output.getIndexId());
    holder.vibration.normal();
    // Like the script button, this passes false where the switch and value listeners pass true.
    holder.listener.onPluginActionSent(false);
    plugin.sendGcode(output);
  }
}
