package fr.braratec.octodroid.api.plugin.printoid.model.gcode

import com.squareup.moshi.Json

/**
 * [GetGcodeCommands] response payload.
 * @property [gcodeCommands] List of Gcode commands.
 */
data class GetGcodeCommandsResponse(

    @Json(name = "gcode_commands")
    var gcodeCommands: List<String>

)
