/*
 * Reacts to a switch on a regular output row by logging the new state, notifying the holder's
 * action listener and asking the enclosure plugin, through setIO, to drive that output to the
 * checked state.
 */
package fr.braratec.octodroid.fragment.plugin.enclosure.adapter.holder;

import android.widget.CompoundButton;

import fr.braratec.octodroid.api.plugin.enclosure.EnclosurePlugin;
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.enclosure.RpiOutput;
import fr.braratec.octodroid.tool.Log;

public final class RegularEnableCheckedListener implements CompoundButton.OnCheckedChangeListener {

  /**
   * Used only for its listener, told with true before the plugin call.
   */
  public final RpiRegularOutputViewHolder holder;

  public final EnclosurePlugin plugin;
  public final RpiOutput output;

  public RegularEnableCheckedListener(RpiRegularOutputViewHolder holder, EnclosurePlugin plugin, RpiOutput output) {

    this.holder = holder;
    this.plugin = plugin;
    this.output = output;
  }

  @Override
  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    Log.i("RpiRegularOutputVH", "onEnableToggled.id: " + output.getIndexId() + ", checked: " + isChecked);
    holder.listener.onPluginActionSent(true);
    // isChecked is passed as is, so turning the switch off sends false instead of doing nothing.
    plugin.setIO(output, isChecked);
  }
}
