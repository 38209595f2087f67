/*
 * Moshi maps five nullable appearance settings; the @Json names fix the JSON keys, so renaming a
 * property keeps its binding.
 */
package fr.braratec.octodroid.api.server.octoprint.model.setting

import com.squareup.moshi.Json

data class Appearance (
	@Json(name = "color") var color: String?,
	@Json(name = "colorTransparent") var colorTransparent: Boolean?,
	@Json(name = "defaultLanguage") var defaultLanguage: String?,
	@Json(name = "name") var name: String?,
	@Json(name = "showFahrenheitAlso") var showFahrenheitAlso: Boolean?
)
