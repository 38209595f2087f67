/*
 * Holds a mutable list of Tasmota entries, which starts empty with zero capacity.
 */
package fr.braratec.octodroid.api.server.octoprint.model.plugin

import fr.braratec.octodroid.api.plugin.powersupply.model.Tasmota

data class TasmotaPlugin(
    var smartplugs: ArrayList<Tasmota> = ArrayList(0)
)
