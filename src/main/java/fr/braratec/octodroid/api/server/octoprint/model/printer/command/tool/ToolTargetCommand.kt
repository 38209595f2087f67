package fr.braratec.octodroid.api.server.octoprint.model.printer.command.tool

import com.squareup.moshi.Json

import fr.braratec.octodroid.api.server.octoprint.model.printer.command.AbstractPrinterCommand

/**
 * Background:
 * - sets the temperature target of one ore more tools.
 *
 * - Method: POST
 * - Type: JSON
 * - Blocking: No
 *
 * <pre>
 * {
 *     "command": "target",
 *     "targets": {
 *         "tool1": 210
 *     }
 * }
 * </pre>
 */
data class ToolTargetCommand(

    /**
     * Dictionary containing the target temperatures to set for the different tools, mapped by
     * their identifiers.
     *
     * @param targets Dictionary of integer as temperature value
     */
    @Json(name = "targets") var targets: ToolsModel,

) : AbstractPrinterCommand("target")
