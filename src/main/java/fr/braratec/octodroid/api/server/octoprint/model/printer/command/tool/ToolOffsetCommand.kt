package fr.braratec.octodroid.api.server.octoprint.model.printer.command.tool

import com.squareup.moshi.Json

import fr.braratec.octodroid.api.server.octoprint.model.printer.command.AbstractPrinterCommand

/**
 * Background:
 * - Sets the temperature offset of tools.
 *
 * - Method: POST
 * - Type: JSON
 * - Blocking: No
 *
 * <pre>
 * {
 *     "command": "offset",
 *     "offsets": {
 *         "tool0": 5
 *     }
 * }
 * </pre>
 */
data class ToolOffsetCommand(

    /**
     * Dictionary containing the offset to apply to each tool, mapped by their identifiers.
     *
     * @param offsets Dictionary of integer as offset
     */
    @Json(name = "offsets") var offsets: ToolsModel,

) : AbstractPrinterCommand("offset")
