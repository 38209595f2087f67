package fr.braratec.octodroid.api.server.octoprint.model.printer.command.tool

import com.squareup.moshi.Json

import fr.braratec.octodroid.api.server.octoprint.model.printer.command.AbstractPrinterCommand

/**
 * Background:
 * - Selects the current tool to act upon
 *
 * - Method: POST
 * - Type: JSON
 * - Blocking: No
 *
 * <pre>
 * {
 *     "command": "select",
 *     "tool": "tool1"
 * }
 * </pre>
 */
data class ToolSelectCommand(

    /**
     * The tool to select, format tool{n} with n being the tool index starting with 0.
     *
     * @param tool Strings that indicates the selected tools
     */
    @Json(name = "tool") var tool: String,

) : AbstractPrinterCommand("select") {

    /**
     * Lets callers select a tool by its index.
     */
    companion object {

        /**
         * Create a tool select command with the specified tool index.
         *
         * @param toolIndex The index of the selected tool
         * @return A tool select command
         */
        fun buildFor(toolIndex: Int): ToolSelectCommand {
            // Builds the identifier in the tool{n} form the select payload expects, e.g. index 1
            // gives "tool1". The index is not checked, so a negative value yields "tool-1".
            val tool = "tool${toolIndex}"
            return ToolSelectCommand(tool)
        }
    }
}
