package fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.wemo

import com.squareup.moshi.Json

/**
 * Wemo switch model.
 */
data class WemoSwitch(
    @Json(name = "arrSmartplugs") var arrSmartplugs: List<ArrSmartplug>?,
    @Json(name = "debug_logging") var debugLogging: Boolean?,
    @Json(name = "pollingEnabled") var pollingEnabled: Boolean?,
    @Json(name = "pollingInterval") var pollingInterval: Int?,
    @Json(name = "thermal_runaway_max_bed") var thermalRunawayMaxBed: Int?,
    @Json(name = "thermal_runaway_max_extruder") var thermalRunawayMaxExtruder: Int?,
    @Json(name = "thermal_runaway_monitoring") var thermalRunawayMonitoring: Boolean?
)
