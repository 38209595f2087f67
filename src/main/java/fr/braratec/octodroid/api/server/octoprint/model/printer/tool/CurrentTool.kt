/*
 * Moshi fills these three non-null doubles from the JSON keys actual, offset and target.
 */
package fr.braratec.octodroid.api.server.octoprint.model.printer.tool

import com.squareup.moshi.Json

data class CurrentTool (
	@Json(name = "actual") var actual: Double,
	@Json(name = "offset") var offset: Double,
	@Json(name = "target") var target: Double
)
