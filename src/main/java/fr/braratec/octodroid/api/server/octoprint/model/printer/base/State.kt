/*
 * Pairs the status Flags with a text field, both read through Moshi JSON keys.
 */
package fr.braratec.octodroid.api.server.octoprint.model.printer.base

import com.squareup.moshi.Json

data class State(
    @Json(name = "flags") var flags: Flags = Flags(),
    @Json(name = "text")  var text: String = ""
)
