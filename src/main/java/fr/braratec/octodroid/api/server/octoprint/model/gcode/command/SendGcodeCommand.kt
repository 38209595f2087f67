/*
 * Wraps one G-code line under the JSON key command for sending.
 */
package fr.braratec.octodroid.api.server.octoprint.model.gcode.command

import com.squareup.moshi.Json

data class SendGcodeCommand(
        @Json(name = "command")
        var command: String
)
