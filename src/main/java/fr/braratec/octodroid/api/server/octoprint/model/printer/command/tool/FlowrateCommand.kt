package fr.braratec.octodroid.api.server.octoprint.model.printer.command.tool

import com.squareup.moshi.Json

import fr.braratec.octodroid.api.server.octoprint.model.printer.command.AbstractPrinterCommand

/**
 * Background:
 * - Sets the flow rate factor to apply for subsequent G1 codes.
 *
 * - Method: POST
 * - Type: JSON
 * - Blocking: No
 *
 * <pre>
 * {
 *     "command": "flowrate",
 *     "factor": 125
 * }
 * </pre>
 */
data class FlowrateCommand(

    /**
     * Factor to apply when emitting subsequent G1 codes (percentage).
     *
     * @param factor Integer percentage value
     */
    @Json(name = "factor") var factor: Int,

) : AbstractPrinterCommand("flowrate")
