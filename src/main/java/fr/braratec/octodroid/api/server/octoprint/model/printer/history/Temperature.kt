/*
 * Wraps the JSON history array as a list, empty by default.
 */
package fr.braratec.octodroid.api.server.octoprint.model.printer.history

import com.squareup.moshi.Json

data class Temperature(
    @property:Json(name = "history")
    var historyList: List<History> = listOf()
)
