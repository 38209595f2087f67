/*
 * Jog body that sends the y distance under "y", with the inherited command "jog".
 */
package fr.braratec.octodroid.api.server.octoprint.model.axis.command

import com.squareup.moshi.Json

data class YJogCommand(
	@Json(name = "y")
	var y: Float
):AbstractJogCommand()
