package fr.braratec.octodroid.api.server.octoprint.model.slicer

import com.squareup.moshi.Json

/**
 * Extensions model.
 */
data class Extensions (
    @Json(name = "destination") var destination : List<String> = ArrayList(),
    @Json(name = "source") var source : List<String> = ArrayList()
)
