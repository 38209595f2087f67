package fr.braratec.octodroid.api.plugin.printoid.model.layers

import com.squareup.moshi.Json
import fr.braratec.octodroid.api.plugin.printoid.model.AbstractPrintoidCommand

/**
 * Add layer command payload.
 * @property [command] Command value.
 * @property [layer] Layer to add.
 */
data class AddLayerCommand(

    @Json(name = "layer")
    var layer: String

) : AbstractPrintoidCommand("addLayer")
