/*
 * Holds a plugin's settings for Moshi JSON mapping. Each property is bound by @Json to its exact
 * key, so snake_case keys such as polling_interval fill the camelCase fields.
 */
package fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.tasmota

import com.squareup.moshi.Json

/**
 * Every parameter has a default, so the constructor can be called with no arguments and gives 0,
 * false and an empty smart plug list.
 */
data class Tasmota (

    @property:Json(name = "abortTimeout")
    var abortTimeout: Int = 0,

    @property:Json(name = "arrSmartplugs")
    var arrSmartplugs: List<ArrSmartplug> = listOf(),

    @property:Json(name = "automatic_power_off")
    var automaticPowerOff: Boolean = false,

    @property:Json(name = "debug_logging")
    var debugLogging: Boolean = false,

    @property:Json(name = "polling_enabled")
    var pollingEnabled: Boolean = false,

    @property:Json(name = "polling_interval")
    var pollingInterval: Int = 0,

    @property:Json(name = "thermal_runaway_max_bed")
    var thermalRunawayMaxBed: Int = 0,

    @property:Json(name = "thermal_runaway_max_extruder")
    var thermalRunawayMaxExtruder: Int = 0,

    @property:Json(name = "thermal_runaway_monitoring")
    var thermalRunawayMonitoring: Boolean = false

)
