package fr.braratec.octodroid.api.server.octoprint.model.printer.chamber

import com.squareup.moshi.Json

/**
 * Class to map a Chamber info response from the server.
 */
data class Chamber(
    @property:Json(name = "actual")
    var actual: Double?,

    @property:Json(name = "target")
    var target: Double?
)
