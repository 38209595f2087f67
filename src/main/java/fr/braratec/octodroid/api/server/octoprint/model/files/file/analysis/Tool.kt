/*
 * Moshi-mapped filament length and volume for one tool, each nullable and defaulting to 0.0.
 */
package fr.braratec.octodroid.api.server.octoprint.model.files.file.analysis

import com.squareup.moshi.Json

data class Tool(

        @Json(name = "length")
        var length: Double? = 0.0,

        @Json(name = "volume")
        var volume: Double? = 0.0
)
