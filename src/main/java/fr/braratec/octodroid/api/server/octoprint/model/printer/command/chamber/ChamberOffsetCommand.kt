package fr.braratec.octodroid.api.server.octoprint.model.printer.command.chamber

import com.squareup.moshi.Json

import fr.braratec.octodroid.api.server.octoprint.model.printer.command.AbstractPrinterCommand

/**
 * Background:
 * - chamber temperature offset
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
data class ChamberOffsetCommand(

    /**
     * The target offset
     *
     * @param offset Double value
     */
    @Json(name = "offset") var offset: Double,

) : AbstractPrinterCommand("offset")
