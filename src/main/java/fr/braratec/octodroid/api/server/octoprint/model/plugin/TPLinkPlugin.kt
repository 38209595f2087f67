/*
 * Holds a mutable list of TPLink entries, which starts empty with zero capacity.
 */
package fr.braratec.octodroid.api.server.octoprint.model.plugin

import fr.braratec.octodroid.api.plugin.powersupply.model.TPLink

data class TPLinkPlugin(
    var smartplugs: ArrayList<TPLink> = ArrayList(0)
)
