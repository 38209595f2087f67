/*
 * Moshi-mapped bounds of the printed region as minimum and maximum X, Y and Z, where every bound
 * is nullable and defaults to 0.0.
 */
package fr.braratec.octodroid.api.server.octoprint.model.files.file.analysis

import com.squareup.moshi.Json

data class PrintingArea(

        @Json(name = "maxX")
        var maxX: Double? = 0.0,

        @Json(name = "maxY")
        var maxY: Double? = 0.0,

        @Json(name = "maxZ")
        var maxZ: Double? = 0.0,

        @Json(name = "minX")
        var minX: Double? = 0.0,

        @Json(name = "minY")
        var minY: Double? = 0.0,

        @Json(name = "minZ")
        var minZ: Double? = 0.0
)
