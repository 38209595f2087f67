package fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.tplink

import com.squareup.moshi.Json

/**
 * Settings model for the TP-Link smartplug plugin.
 */
data class TPLink(
    @property:Json(name = "arrSmartplugs")
    var smartplugs: MutableList<Smartplug>?,
    @property:Json(name = "debug_logging")
    var debugLogging: Boolean?,
    @property:Json(name = "pollingEnabled")
    var pollingEnabled: Boolean?,
    @property:Json(name = "pollingInterval")
    var pollingInterval: Int?,
)
