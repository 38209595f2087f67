/*
 * Moshi binds one action entry from settings JSON; every field is nullable, so absent keys stay
 * null.
 */
package fr.braratec.octodroid.api.server.octoprint.model.setting

import com.squareup.moshi.Json

data class Action (
	@Json(name = "action") var action: String?,
	@Json(name = "command") var command: String?,
	@Json(name = "confirm") var confirm: Boolean?,
	@Json(name = "name") var name: String?
)
