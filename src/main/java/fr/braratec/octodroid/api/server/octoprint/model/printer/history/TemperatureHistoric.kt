/*
 * Top-level wrapper whose temperature field defaults to an empty Temperature.
 */
package fr.braratec.octodroid.api.server.octoprint.model.printer.history

import com.squareup.moshi.Json

data class TemperatureHistoric(
    @property:Json(name = "temperature")
    var temperature: Temperature = Temperature()
)
