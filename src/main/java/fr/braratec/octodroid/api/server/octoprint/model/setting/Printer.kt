/*
 * Carries the printer's default extrusion length setting as read from JSON.
 */
package fr.braratec.octodroid.api.server.octoprint.model.setting

import com.squareup.moshi.Json

data class Printer(
    @property:Json(name = "defaultExtrusionLength")
    var defaultExtrusionLength: Int?
)
