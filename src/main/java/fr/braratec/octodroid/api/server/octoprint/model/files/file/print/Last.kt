/*
 * Maps the JSON keys date, printTime and success for a file's last print into defaulted fields.
 */
package fr.braratec.octodroid.api.server.octoprint.model.files.file.print

import com.squareup.moshi.Json

data class Last(

        @Json(name = "date")
        var date: Double = 0.0,

        @Json(name = "printTime")
        var printTime: Double = 0.0,

        @Json(name = "success")
        var success: Boolean = false
)
