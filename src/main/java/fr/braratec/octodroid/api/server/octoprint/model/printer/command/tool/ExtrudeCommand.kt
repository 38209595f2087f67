package fr.braratec.octodroid.api.server.octoprint.model.printer.command.tool

import com.squareup.moshi.Json

import fr.braratec.octodroid.api.server.octoprint.model.printer.command.AbstractPrinterCommand

/**
 * Background:
 * - request relative extrusion/retraction of a specific amount
 *
 * - Method: POST
 * - Type: JSON
 * - Blocking: No
 *
 * <pre>
 * {
 *     "command": "extrude",
 *     "amount": 5
 * }
 * </pre>
 */
data class ExtrudeCommand(

    /**
     * Amount of material to extrude in mm, a negative value leads to a retraction.
     *
     * @param amount Double value
     */
    @Json(name = "amount") var amount: Double,

) : AbstractPrinterCommand("extrude")
