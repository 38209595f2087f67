/*
 * Builds a new TuyaSmartPlugs container around the given Tuya list at construction, so each event
 * holds its own container.
 */
package fr.braratec.octodroid.event.socket;

import fr.braratec.octodroid.api.plugin.powersupply.model.Tuya;
import fr.braratec.octodroid.api.plugin.powersupply.model.TuyaSmartPlugs;

import java.util.List;

public class TuyaPluginEvent
{
    public TuyaSmartPlugs smartplugs;

    public TuyaPluginEvent(List<Tuya> list)
    {
        this.smartplugs = new TuyaSmartPlugs(list);
    }
}
