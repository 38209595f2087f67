package fr.braratec.octodroid.api.plugin.printoid.model.gcode

import fr.braratec.octodroid.api.plugin.printoid.model.AbstractPrintoidCommand

/**
 * Get gcode command payload.
 * @property [command] Command value.
 */
class GetGcodeCommands : AbstractPrintoidCommand("getGcodeCommands")
