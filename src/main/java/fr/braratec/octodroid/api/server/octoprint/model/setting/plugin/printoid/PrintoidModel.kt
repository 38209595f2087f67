/*
 * Holds a set of settings under snake_case JSON keys, read and written through Moshi's @Json
 * annotations, with a default on every property so the class can be built with no arguments.
 */
package fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.printoid

import com.squareup.moshi.Json

/**
 * Each JSON key is set by its annotation, not by the property name, so thermal_runway_threshold
 * maps to maxTempDiff and soc_temp_high to socTemperatureThreshold; renaming a property keeps the
 * key, but editing an annotation changes it. progressType is a String defaulting to "0".
 */
data class PrintoidModel (
    @Json(name = "bed_low")
    var bedLow: Int = 0,
    @Json(name = "bed_target_temp_hold")
    var bedTargetTempHold: Int = 0,
    @Json(name = "camera_snapshot_url")
    var cameraSnapshotUrl: String = "",
    @Json(name = "debug_logging")
    var debugLogging: Boolean = false,
    @Json(name = "mmu_interval")
    var mmuInterval: Int = 0,
    @Json(name = "palette2_printing_error_codes")
    var palette2PrintingErrorCodes: List<Int> = listOf(),
    @Json(name = "pause_interval")
    var pauseInterval: Int = 0,
    @Json(name = "progress_type")
    var progressType: String = "0",
    @Json(name = "temp_interval")
    var tempInterval: Int = 0,
    @Json(name = "tool0_low")
    var tool0Low: Int = 0,
    @Json(name = "soc_temp_high")
    var socTemperatureThreshold: Int = 0,




    // Notification settings
    @Json(name = "sound_notification")
    var soundOption: String = "default",


    @Json(name = "thermal_runway_threshold")
    var maxTempDiff: Int = 0,
    @Json(name = "thermal_warmup_bed_seconds_threshold")
    var bedShouldIncTemp: Int = 0,
    @Json(name = "thermal_warmup_hotend_seconds_threshold")
    var hotendShouldIncTemp: Int = 0,
    @Json(name = "thermal_warmup_chamber_seconds_threshold")
    var chamberShouldIncTemp: Int = 0,
    @Json(name = "thermal_threshold_minutes_frequency")
    var delayBetweenNotif: Int = 0
)
