/*
 * Groups the SD card, state and temperature sections under their Moshi JSON keys, each defaulting
 * to a default-constructed instance.
 */
package fr.braratec.octodroid.api.server.octoprint.model.printer.base

import com.squareup.moshi.Json

data class Printer(
    @Json(name = "sd")          var sd: Sd = Sd(),
    @Json(name = "state")       var state: State = State(),
    @Json(name = "temperature") var temperature: Temperature = Temperature()
)
