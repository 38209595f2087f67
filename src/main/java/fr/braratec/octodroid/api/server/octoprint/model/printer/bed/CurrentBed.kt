package fr.braratec.octodroid.api.server.octoprint.model.printer.bed

import com.squareup.moshi.Json

/**
 * Class to map CurrentBed info response from the server.
 */
data class CurrentBed(
    @property:Json(name = "actual")
    var actual: Double? = 0.0,

    @property:Json(name = "offset")
    var offset: Double? = 0.0,

    @property:Json(name = "target")
    var target: Double? = 0.0
)
