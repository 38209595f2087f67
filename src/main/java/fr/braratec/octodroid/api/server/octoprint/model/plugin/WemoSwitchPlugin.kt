/*
 * Holds a mutable list of WemoSwitch entries, empty unless assigned.
 */
package fr.braratec.octodroid.api.server.octoprint.model.plugin

import fr.braratec.octodroid.api.plugin.powersupply.model.WemoSwitch

data class WemoSwitchPlugin(
    var wemoSwitches: ArrayList<WemoSwitch> = arrayListOf()
)
