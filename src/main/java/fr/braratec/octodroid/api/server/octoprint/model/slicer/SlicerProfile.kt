package fr.braratec.octodroid.api.server.octoprint.model.slicer

import com.squareup.moshi.Json

/**
 * Slicer profile model.
 */
data class SlicerProfile (
    @Json(name = "default") var default: Boolean = false,
    @Json(name = "description") var description : String = "",
    @Json(name = "displayName") var displayName : String = "",
    @Json(name = "key") var key : String = "",
    @Json(name = "resource") var resource : String = ""
)
