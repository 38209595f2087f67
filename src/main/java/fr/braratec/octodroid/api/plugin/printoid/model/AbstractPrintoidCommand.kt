package fr.braratec.octodroid.api.plugin.printoid.model

import com.squareup.moshi.Json

/**
 * Base class for Printoid command payloads.
 * @property [command] Command name.
 */
abstract class AbstractPrintoidCommand(
    @Json(name = "command")
    var command: String
)
