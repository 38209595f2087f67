package fr.braratec.octodroid.api.server.octoprint.model.printer.command.bed

import com.squareup.moshi.Json

import fr.braratec.octodroid.api.server.octoprint.model.printer.command.AbstractPrinterCommand

/**
 * Background:
 * - bed temperature offset
 *
 * - Method: POST
 * - Type: JSON
 * - Blocking: No
 *
 * <pre>
 * {
 *     "command": "offset",
 *     "offset": 130
 * }
 * </pre>
 */
data class BedOffsetCommand(

    /**
     * The target offset
     *
     * @param offset Double value
     */
    @Json(name = "offset") var offset: Double,

) : AbstractPrinterCommand("offset")
