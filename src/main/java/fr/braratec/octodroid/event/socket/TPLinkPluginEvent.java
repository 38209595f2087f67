/*
 * Builds a new TPLinkSmartPlugs container around the given TPLink list at construction, so each
 * event holds its own container.
 */
package fr.braratec.octodroid.event.socket;

import fr.braratec.octodroid.api.plugin.powersupply.model.TPLink;
import fr.braratec.octodroid.api.plugin.powersupply.model.TPLinkSmartPlugs;

import java.util.List;

public class TPLinkPluginEvent
{
    public TPLinkSmartPlugs smartplugs;

    public TPLinkPluginEvent(List<TPLink> list)
    {
        this.smartplugs = new TPLinkSmartPlugs(list);
    }
}
