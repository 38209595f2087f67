/*
 * Carries an AutomaticShutdown state object, the nested type of AutomaticShutdownPlugin, stored by
 * reference with no null check.
 */
package fr.braratec.octodroid.event.socket;

import fr.braratec.octodroid.api.plugin.autoshutdown.AutomaticShutdownPlugin;

public class AutomaticShutdownPluginEvent
{
    public AutomaticShutdownPlugin.AutomaticShutdown automaticShutdown;

    public AutomaticShutdownPluginEvent(AutomaticShutdownPlugin.AutomaticShutdown automaticShutdown)
    {
        this.automaticShutdown = automaticShutdown;
    }
}
