/*
 * Moshi maps one pair of actual and target readings; both default to 0.0 but accept null.
 */
package fr.braratec.octodroid.api.server.octoprint.model.printer.history

import com.squareup.moshi.Json

data class HistoryEntry(
    @property:Json(name = "actual")
    var actual: Double? = 0.0,
    @property:Json(name = "target")
    var target: Double? = 0.0
)
