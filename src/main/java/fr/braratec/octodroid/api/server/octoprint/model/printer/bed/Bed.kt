package fr.braratec.octodroid.api.server.octoprint.model.printer.bed

import com.squareup.moshi.Json

/**
 * Class to map a Bed info response from the server.
 */
data class Bed(
    @property:Json(name = "actual")
    var actual: Double?,

    @property:Json(name = "target")
    var target: Double?
)
