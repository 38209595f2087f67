/*
 * Identifies one printer profile by id and display name. Two profiles are equal only when both
 * fields match, which Options relies on when it compares profile arrays, and the hash combines
 * both fields in the same way.
 */
package fr.braratec.octodroid.api.server.octoprint.model.connection

import com.squareup.moshi.Json

data class PrinterProfile(
    @Json(name = "id") var id: String = "",
    @Json(name = "name") var name: String = ""
) {
    // region ==================== Overridden methods of Object ====================

    override fun equals(o: Any?): Boolean {
        if (this === o) return true

        if (o !is PrinterProfile) return false

        if (id != o.id) return false

        return name == o.name
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }

    override fun toString(): String {
        return "PrinterProfile(" +
                "id=" + id +
                ", name=" + name +
                ')'
    }

    // endregion
}
