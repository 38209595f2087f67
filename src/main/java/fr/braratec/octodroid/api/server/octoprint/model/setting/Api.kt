/*
 * Moshi reads this settings block's cross-origin flag, enabled flag and key, each one nullable.
 */
package fr.braratec.octodroid.api.server.octoprint.model.setting

import com.squareup.moshi.Json

data class Api (
	@Json(name = "allowCrossOrigin") var allowCrossOrigin: Boolean?,
	@Json(name = "enabled") var enabled: Boolean?,
	@Json(name = "key") var key: String?
)
