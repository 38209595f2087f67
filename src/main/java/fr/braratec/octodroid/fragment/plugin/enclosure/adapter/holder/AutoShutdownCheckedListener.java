/*
 * Reacts to a switch on a control output row by logging the new state, notifying the holder's
 * action listener and then asking the enclosure plugin to turn automatic shutdown on or off for
 * that output.
 */
package fr.braratec.octodroid.fragment.plugin.enclosure.adapter.holder;

import android.widget.CompoundButton;

import fr.braratec.octodroid.api.plugin.enclosure.EnclosurePlugin;
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.enclosure.RpiOutput;
import fr.braratec.octodroid.tool.Log;

public final class AutoShutdownCheckedListener implements CompoundButton.OnCheckedChangeListener {

  /**
   * Owning view holder; only its listener field is read here, to report each toggle.
   */
  public final RpiControlOutputViewHolder holder;

  public final EnclosurePlugin plugin;
  public final RpiOutput output;

  public AutoShutdownCheckedListener(RpiControlOutputViewHolder holder, EnclosurePlugin plugin, RpiOutput output) {

    this.holder = holder;
    this.plugin = plugin;
    this.output = output;
  }

  @Override
  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    Log.i("RpiControlOutputVH", "onAutoShutdownToggled.id: " + output.getIndexId() + ", checked: " + isChecked);
    holder.listener.onPluginActionSent(true);
    // isChecked is passed through unchanged, so unchecking sends false instead of skipping the
    // request.
    plugin.setAutoShutdown(output, isChecked);
  }
}
