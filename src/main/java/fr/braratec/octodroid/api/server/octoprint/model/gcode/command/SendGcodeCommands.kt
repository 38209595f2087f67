/*
 * Wraps several G-code lines under the JSON key commands, and overrides equality, hashing and text
 * output to use the array's contents.
 */
package fr.braratec.octodroid.api.server.octoprint.model.gcode.command

import com.squareup.moshi.Json

import java.util.Arrays

data class SendGcodeCommands(
        @Json(name = "commands")
        var commands: Array<String>
) {

    ///////////////////////////////////////////////////////////////////////////
    // <editor-fold desc="Overridden methods" defaultstate="collapsed">

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other == null || javaClass != other.javaClass) {
            return false
        }

        val that = other as SendGcodeCommands

        // Compares the arrays element by element, because data-class equality on an Array field
        // compares references.
        return Arrays.equals(commands, that.commands)
    }

    override fun hashCode(): Int = Arrays.hashCode(commands)

    /**
     * Lists the elements rather than the array's identity.
     */
    override fun toString(): String = "SendGcodeCommands(commands=${Arrays.toString(commands)})"

    // </editor-fold>
    ///////////////////////////////////////////////////////////////////////////
}
