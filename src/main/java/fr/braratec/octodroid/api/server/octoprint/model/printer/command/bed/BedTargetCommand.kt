package fr.braratec.octodroid.api.server.octoprint.model.printer.command.bed

import com.squareup.moshi.Json

import fr.braratec.octodroid.api.server.octoprint.model.printer.command.AbstractPrinterCommand

/**
 * Background:
 * - bed temperature target of the printer
 *
 * - Method: POST
 * - Type: JSON
 * - Blocking: No
 *
 * <pre>
 * {
 *     "command": "target",
 *     "target": 130
 * }
 * </pre>
 */
data class BedTargetCommand(

    /**
     * The target temperature
     *
     * @param target Double value
     */
    @Json(name = "target") var target: Double,

) : AbstractPrinterCommand("target")
