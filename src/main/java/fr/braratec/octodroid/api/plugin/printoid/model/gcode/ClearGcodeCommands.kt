package fr.braratec.octodroid.api.plugin.printoid.model.gcode

import fr.braratec.octodroid.api.plugin.printoid.model.AbstractPrintoidCommand

/**
 * Clear gcode command payload.
 * @property [command] Command value.
 */
class ClearGcodeCommands : AbstractPrintoidCommand("clearGcodeCommands")
