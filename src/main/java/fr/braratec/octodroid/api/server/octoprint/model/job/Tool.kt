/*
 * Moshi-mapped filament length and volume; adjust() turns either value decoded as null into 0.0.
 */
package fr.braratec.octodroid.api.server.octoprint.model.job

import com.squareup.moshi.Json

data class Tool(
    @Json(name = "length") var length: Double? = 0.0,
    @Json(name = "volume") var volume: Double? = 0.0
) {

    fun adjust() {
        length ?: run { length = 0.0 }
        volume ?: run { volume = 0.0 }
    }
}
