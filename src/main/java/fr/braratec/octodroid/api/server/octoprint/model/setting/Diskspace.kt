/*
 * Moshi reads nullable critical and warning integers from the disk space settings JSON.
 */
package fr.braratec.octodroid.api.server.octoprint.model.setting

import com.squareup.moshi.Json

data class Diskspace (
	@Json(name = "critical") var critical: Int?,
	@Json(name = "warning") var warning: Int?
)
