/*
 * Reacts to a switch on a regular output row: it logs the new state, notifies the holder's action
 * listener and asks the enclosure plugin to set automatic startup for that output to the checked
 * state.
 */
package fr.braratec.octodroid.fragment.plugin.enclosure.adapter.holder;

import android.widget.CompoundButton;

import fr.braratec.octodroid.api.plugin.enclosure.EnclosurePlugin;
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.enclosure.RpiOutput;
import fr.braratec.octodroid.tool.Log;

public final class RegularAutoStartupCheckedListener implements CompoundButton.OnCheckedChangeListener {

  /**
   * Only the listener of this holder is used, told with true before the plugin call.
   */
  public final RpiRegularOutputViewHolder holder;

  public final EnclosurePlugin plugin;
  public final RpiOutput output;

  public RegularAutoStartupCheckedListener(RpiRegularOutputViewHolder holder, EnclosurePlugin plugin, RpiOutput output) {

    this.holder = holder;
    this.plugin = plugin;
    this.output = output;
  }

  @Override
  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    Log.i("RpiRegularOutputVH", "onAutoStartupToggled.id: " + output.getIndexId() + ", checked: " + isChecked);
    holder.listener.onPluginActionSent(true);
    // isChecked is passed as is, so every toggle, on or off, produces a request.
    plugin.setAutoStartup(output, isChecked);
  }
}
