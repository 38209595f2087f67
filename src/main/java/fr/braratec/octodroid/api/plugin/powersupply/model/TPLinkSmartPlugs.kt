/*
 * Wraps a list of plugs as a plugin model; with the default empty list, the plugin reports itself
 * unavailable.
 */
package fr.braratec.octodroid.api.plugin.powersupply.model

import fr.braratec.octodroid.api.plugin.AbstractPluginModel

data class TPLinkSmartPlugs(
    var smartplugs: List<TPLink> = ArrayList(0)
): AbstractPluginModel() {

    override fun isAvailable(): Boolean {
        return smartplugs.isNotEmpty()
    }
}
