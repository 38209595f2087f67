/*
 * Builds a new WemoSwitches container around the given WemoSwitch list at construction, so each
 * event holds its own container.
 */
package fr.braratec.octodroid.event.socket;

import fr.braratec.octodroid.api.plugin.powersupply.model.WemoSwitch;
import fr.braratec.octodroid.api.plugin.powersupply.model.WemoSwitches;

import java.util.List;

public class WemoSwitchPluginEvent
{
    public WemoSwitches wemoSwitches;

    public WemoSwitchPluginEvent(List<WemoSwitch> list)
    {
        this.wemoSwitches = new WemoSwitches(list);
    }
}
