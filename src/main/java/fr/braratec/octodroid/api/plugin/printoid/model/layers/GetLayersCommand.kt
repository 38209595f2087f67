package fr.braratec.octodroid.api.plugin.printoid.model.layers

import fr.braratec.octodroid.api.plugin.printoid.model.AbstractPrintoidCommand

/**
 * Get layers command payload.
 * @property [command] Command value.
 */
class GetLayersCommand : AbstractPrintoidCommand("getLayers")
