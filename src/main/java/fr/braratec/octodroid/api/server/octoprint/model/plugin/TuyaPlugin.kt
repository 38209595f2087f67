/*
 * Holds a mutable list of Tuya entries, which starts empty with zero capacity.
 */
package fr.braratec.octodroid.api.server.octoprint.model.plugin

import fr.braratec.octodroid.api.plugin.powersupply.model.Tuya

data class TuyaPlugin(
    var tuyaSmartPlugs: ArrayList<Tuya> = ArrayList(0)
)
