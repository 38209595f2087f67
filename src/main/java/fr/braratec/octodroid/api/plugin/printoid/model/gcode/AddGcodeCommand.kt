package fr.braratec.octodroid.api.plugin.printoid.model.gcode

import com.squareup.moshi.Json
import fr.braratec.octodroid.api.plugin.printoid.model.AbstractPrintoidCommand

/**
 * Add gcode command payload.
 * @property [command] Command value.
 * @property [gcodeCommand] Command to add.
 */
data class AddGcodeCommand(

    @Json(name = "gcodeCommand")
    var gcodeCommand: String

) : AbstractPrintoidCommand("addGcodeCommand")
