/*
 * Moshi maps the e, x, y and z keys to nullable Tool values, one per axis.
 */
package fr.braratec.octodroid.api.server.octoprint.model.printer.profile

import com.squareup.moshi.Json

data class Axes(
    @property:Json(name = "e")
    var e: Tool?,
    @property:Json(name = "x")
    var x: Tool?,
    @property:Json(name = "y")
    var y: Tool?,
    @property:Json(name = "z")
    var z: Tool?
)
