/*
 * Carries a NavBarTempPlugin.NabBarTemp object; its non-null marker is a lint hint, not a runtime
 * check.
 */
package fr.braratec.octodroid.event.socket;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.api.plugin.navbartemp.NavBarTempPlugin;

public class NavBarTempPluginEvent
{
    @NonNull public NavBarTempPlugin.NabBarTemp navBarTemp;

    public NavBarTempPluginEvent(@NonNull NavBarTempPlugin.NabBarTemp navBarTemp)
    {
        this.navBarTemp = navBarTemp;
    }
}
