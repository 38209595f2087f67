/*
 * Holds one PSU value, which starts with all three constructor booleans false.
 */
package fr.braratec.octodroid.api.server.octoprint.model.plugin

import fr.braratec.octodroid.api.plugin.powersupply.PSUPlugin.PSU

data class PSUPlugin(
    var psu: PSU = PSU(false, false, false)
)
