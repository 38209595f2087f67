package fr.braratec.octodroid.api.plugin.powersupply.model

import fr.braratec.octodroid.api.plugin.AbstractPluginModel

data class TuyaSmartPlugs(
    var tuyaSmartPlugs: List<Tuya> = ArrayList(0)
) : AbstractPluginModel() {

    override fun isAvailable(): Boolean {
        // Available only when at least one plug is listed; defaults to empty.
        return tuyaSmartPlugs.isNotEmpty()
    }
}
