/*
 * Wraps the switch list as a plugin model; any non-empty list makes the plugin available.
 */
package fr.braratec.octodroid.api.plugin.powersupply.model

import fr.braratec.octodroid.api.plugin.AbstractPluginModel

data class WemoSwitches(
    var wemoSwitches: List<WemoSwitch> = ArrayList(0)
): AbstractPluginModel() {

    override fun isAvailable(): Boolean {
        return wemoSwitches.isNotEmpty()
    }
}
