package fr.braratec.octodroid.api.plugin.printoid.model.layers

import fr.braratec.octodroid.api.plugin.printoid.model.AbstractPrintoidCommand

/**
 * Clear layers command payload.
 * @property [command] Command value.
 */
class ClearLayersCommand : AbstractPrintoidCommand("clearLayers")
