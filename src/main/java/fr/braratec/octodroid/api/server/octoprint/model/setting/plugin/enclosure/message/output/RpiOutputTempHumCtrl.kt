package fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.enclosure.message.output

import com.squareup.moshi.Json

/**
 * Data class representing the output of a Raspberry Pi temperature-humidity controller output.
 */
data class RpiOutputTempHumCtrl(

	@Json(name = "auto_shutdown")
	var autoShutdown: Boolean?,

	@Json(name = "auto_startup")
	var autoStartup: Boolean?,

	@Json(name = "index_id")
	var indexId: Int?,

	@Json(name = "status")
	var status: Boolean?

)
