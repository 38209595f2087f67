/*
 * Holds a tool's inverted flag and speed, both nullable when the JSON omits them.
 */
package fr.braratec.octodroid.api.server.octoprint.model.printer.profile

import com.squareup.moshi.Json

data class Tool(

    @property:Json(name = "inverted")
    var inverted: Boolean?,

    @property:Json(name = "speed")
    var speed: Int?
)
