/*
 * Wraps one NabBarTemp value as a plugin model.
 */
package fr.braratec.octodroid.api.server.octoprint.model.plugin

import fr.braratec.octodroid.api.plugin.navbartemp.NavBarTempPlugin.NabBarTemp

/**
 * The default allows construction with no arguments.
 */
data class NavBarTempPlugin(
    var navBarTemp: NabBarTemp = NabBarTemp(false, null)
)
