/*
 * Holds the server's core and custom system commands as two arrays and can merge them into one
 * list.
 */
package fr.braratec.octodroid.api.server.octoprint.model.system

import com.squareup.moshi.Json

data class OctoPrintSystemCommands(
        @Json(name = "core")
        var core: Array<SystemCommand> = emptyArray(),
        @Json(name = "custom")
        var custom: Array<SystemCommand> = emptyArray()) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as OctoPrintSystemCommands

        // Arrays compare by reference by default, so equals and hashCode are overridden to compare
        // and hash contents element by element.
        if (!core.contentEquals(other.core)) return false
        if (!custom.contentEquals(other.custom)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = core.contentHashCode()
        result = 31 * result + custom.contentHashCode()
        return result
    }

    /**
     * Builds a new list on each call: core commands first, then custom ones, each in array order.
     */
    fun getCommands(): List<SystemCommand> = mutableListOf<SystemCommand>().also {
        core.forEach { sysCommand -> it.add(sysCommand) }
        custom.forEach { sysCommand -> it.add(sysCommand) }
    }
}
