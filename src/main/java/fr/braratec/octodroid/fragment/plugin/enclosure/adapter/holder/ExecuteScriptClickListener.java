/*
 * Handles a click on a button output row: it logs the output id, gives haptic feedback through the
 * holder, tells the holder's listener with false and asks the enclosure plugin to run the script
 * tied to that output.
 */
package fr.braratec.octodroid.fragment.plugin.enclosure.adapter.holder;

import android.view.View;

import fr.braratec.octodroid.api.plugin.enclosure.EnclosurePlugin;
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.enclosure.RpiOutput;
import fr.braratec.octodroid.tool.Log;

public final class ExecuteScriptClickListener implements View.OnClickListener {

  /**
   * Supplies both the vibration helper and the action listener used on each click.
   */
  public final RpiButtonOutputViewHolder holder;

  public final EnclosurePlugin plugin;
  public final RpiOutput output;

  public ExecuteScriptClickListener(RpiButtonOutputViewHolder holder, EnclosurePlugin plugin, RpiOutput output) {

    this.holder = holder;
    this.plugin = plugin;
    this.output = output;
  }

  @Override
  public final void onClick(View v) {

    Log.i("RpiButtonOutputVH", "onExecuteScriptClicked.id: " + output.getIndexId());
    holder.vibration.normal();
    // Passes false, unlike the switch and value listeners in this package, which pass true.
    holder.listener.onPluginActionSent(false);
    plugin.executeScript(output);
  }
}
