package fr.braratec.octodroid.api.server.octoprint.model.printer.command

import com.squareup.moshi.Json

/**
 * Base class for all printer command definitions.
 */
abstract class AbstractPrinterCommand(

    /**
     * The base Printer command name.
     */
    @property:Json(name = "command")
    var command: String
)
