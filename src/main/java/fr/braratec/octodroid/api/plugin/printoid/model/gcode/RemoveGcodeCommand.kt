package fr.braratec.octodroid.api.plugin.printoid.model.gcode

import com.squareup.moshi.Json
import fr.braratec.octodroid.api.plugin.printoid.model.AbstractPrintoidCommand

/**
 * Remove gcode command payload.
 * @property [command] Command value.
 * @property [gcodeCommand] Command to remove.
 */
data class RemoveGcodeCommand(

    @Json(name = "gcodeCommand")
    var gcodeCommand: String

) : AbstractPrintoidCommand("removeGcodeCommand")
