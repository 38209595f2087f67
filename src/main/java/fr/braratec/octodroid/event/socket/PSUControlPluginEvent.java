/*
 * Carries a PSUPlugin.PSU object, stored by reference with no null check.
 */
package fr.braratec.octodroid.event.socket;

import fr.braratec.octodroid.api.plugin.powersupply.PSUPlugin;

public class PSUControlPluginEvent
{
    public PSUPlugin.PSU psu;

    public PSUControlPluginEvent(PSUPlugin.PSU psu)
    {
        this.psu = psu;
    }
}
