/*
 * Request body that sends command "feedrate" with an integer "factor".
 */
package fr.braratec.octodroid.api.server.octoprint.model.axis.command

import com.squareup.moshi.Json

data class FeedrateCommand(
	@Json(name = "factor")
	var factor: Int
) : AbstractAxisCommand("feedrate")
