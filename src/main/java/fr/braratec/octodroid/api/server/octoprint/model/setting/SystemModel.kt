/*
 * Carries the system action list and prints it as SystemModel(actions=...), showing null as null.
 */
package fr.braratec.octodroid.api.server.octoprint.model.setting

import com.squareup.moshi.Json

data class SystemModel(@Json(name = "actions") var actions: List<Action>?) {
	override fun toString() = buildString(64) {
		append("SystemModel(actions=")
		append(actions)
		append(')')
	}
}
