/*
 * Builds a new TasmotaSmartPlugs container around the given Tasmota list at construction, so each
 * event holds its own container.
 */
package fr.braratec.octodroid.event.socket;

import fr.braratec.octodroid.api.plugin.powersupply.model.Tasmota;
import fr.braratec.octodroid.api.plugin.powersupply.model.TasmotaSmartPlugs;

import java.util.List;

public class TasmotaPluginEvent
{
    public TasmotaSmartPlugs smartplugs;

    public TasmotaPluginEvent(List<Tasmota> list)
    {
        this.smartplugs = new TasmotaSmartPlugs(list);
    }
}
