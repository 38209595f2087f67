/*
 * Holds a file analysis's depth, height and width, mapped by Moshi from same-named JSON keys; each
 * is nullable with a 0.0 default.
 */
package fr.braratec.octodroid.api.server.octoprint.model.files.file.analysis

import com.squareup.moshi.Json

data class Dimensions(
    @property:Json(name = "depth")
    var depth: Double? = 0.0,
    @property:Json(name = "height")
    var height: Double? = 0.0,
    @property:Json(name = "width")
    var width: Double? = 0.0
)
