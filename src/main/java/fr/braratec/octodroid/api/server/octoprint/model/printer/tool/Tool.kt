/*
 * Moshi fills these two non-null doubles from the JSON keys actual and target.
 */
package fr.braratec.octodroid.api.server.octoprint.model.printer.tool

import com.squareup.moshi.Json

data class Tool (
	@Json(name = "actual") var actual: Double,
	@Json(name = "target") var target: Double
)
