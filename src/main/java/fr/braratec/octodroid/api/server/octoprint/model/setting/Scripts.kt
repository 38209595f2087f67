/*
 * Wraps gcode script settings and defaults to a new Gcode when constructed without one.
 */
package fr.braratec.octodroid.api.server.octoprint.model.setting

import com.squareup.moshi.Json

data class Scripts(
        @Json(name = "gcode") var gcode: Gcode? = Gcode()
)
