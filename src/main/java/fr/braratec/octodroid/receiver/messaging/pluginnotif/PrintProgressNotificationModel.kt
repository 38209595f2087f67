/*
 * Holds a print progress notification payload for Moshi, mapping snake_case JSON keys to mutable
 * properties that default to zero or an empty file name.
 */
package fr.braratec.octodroid.receiver.messaging.pluginnotif

import com.squareup.moshi.Json

class PrintProgressNotificationModel(
        @Json(name = "progress") var progress: Int = 0,
        @Json(name = "print_time") var printTime: Long = 0,
        @Json(name = "print_time_left") var printTimeLeft: Long = 0,
        @Json(name = "estimated_print_time") var estimatedPrintTime: Double = 0.0,
        @Json(name = "file_name") var fileName: String = "",
        @Json(name = "current_z") var currentZ: Double = 0.0
)
