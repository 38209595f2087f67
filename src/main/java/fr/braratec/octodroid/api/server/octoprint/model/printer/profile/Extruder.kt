/*
 * Maps extruder count, nozzle diameter and shared-nozzle flag; none is nullable or has a default.
 */
package fr.braratec.octodroid.api.server.octoprint.model.printer.profile

import com.squareup.moshi.Json

data class Extruder(
    @property:Json(name = "count")
    var count: Int,
    @property:Json(name = "nozzleDiameter")
    var nozzleDiameter: Double,
    @property:Json(name = "sharedNozzle")
    var sharedNozzle: Boolean
)
