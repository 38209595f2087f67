package fr.braratec.octodroid.api.plugin.printoid.model.layers

import com.squareup.moshi.Json
import fr.braratec.octodroid.api.plugin.printoid.model.AbstractPrintoidCommand

/**
 * Remove layer command payload.
 * @property [command] Command value.
 * @property [layer] Layer to remove.
 */
data class RemoveLayerCommand(

    @Json(name = "layer")
    var layer: String

) : AbstractPrintoidCommand("removeLayer")
