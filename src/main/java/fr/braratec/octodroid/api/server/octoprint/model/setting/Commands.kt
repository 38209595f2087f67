/*
 * Holds the server restart, system restart and system shutdown command strings from settings JSON,
 * each nullable.
 */
package fr.braratec.octodroid.api.server.octoprint.model.setting

import com.squareup.moshi.Json

data class Commands (
	@Json(name = "serverRestartCommand") var serverRestartCommand: String?,
	@Json(name = "systemRestartCommand") var systemRestartCommand: String?,
	@Json(name = "systemShutdownCommand") var systemShutdownCommand: String?
)
