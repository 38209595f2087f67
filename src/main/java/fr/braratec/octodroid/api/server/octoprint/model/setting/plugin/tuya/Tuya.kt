package fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.tuya

import com.squareup.moshi.Json

/**
 * Settings model for the Tuya smartplug plugin.
 */
data class Tuya(
    @property:Json(name = "arrSmartplugs")
    var smartplugs: MutableList<Smartplug>?,
    @property:Json(name = "debug_logging")
    var debugLogging: Boolean?,
    @property:Json(name = "pollingEnabled")
    var pollingEnabled: Boolean?,
    @property:Json(name = "pollingInterval")
    var pollingInterval: Int?,
)
