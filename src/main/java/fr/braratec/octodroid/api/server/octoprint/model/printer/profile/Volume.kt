/*
 * Describes a build volume's size and shape, and turns its string fields into two yes-or-no
 * checks.
 */
package fr.braratec.octodroid.api.server.octoprint.model.printer.profile

import com.squareup.moshi.Json

data class Volume(

    @property:Json(name = "custom_box")
    var customBox: Boolean,

    @property:Json(name = "depth")
    var depth: Double,

    @property:Json(name = "formFactor")
    var formFactor: String,

    @property:Json(name = "height")
    var height: Double,

    @property:Json(name = "origin")
    var origin: String,

    @property:Json(name = "width")
    var width: Double
) {
    /**
     * Matches only the exact, case-sensitive "circular"; any other form factor counts as not
     * circular.
     */
    fun isCirclePlate(): Boolean {
        return formFactor == "circular"
    }

    /**
     * Compares origin to "center" exactly, so "Center" or any other value gives false.
     */
    fun isOriginCenter(): Boolean {
        return origin == "center"
    }
}
