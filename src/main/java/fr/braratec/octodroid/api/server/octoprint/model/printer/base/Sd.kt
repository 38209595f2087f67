/*
 * Maps the JSON ready key to a Boolean that is false by default.
 */
package fr.braratec.octodroid.api.server.octoprint.model.printer.base

import com.squareup.moshi.Json

data class Sd(
    @Json(name = "ready") var ready: Boolean = false
)
