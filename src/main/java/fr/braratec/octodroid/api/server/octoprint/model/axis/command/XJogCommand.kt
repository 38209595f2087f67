/*
 * Jog body that sends the x distance under "x", with the inherited command "jog".
 */
package fr.braratec.octodroid.api.server.octoprint.model.axis.command

import com.squareup.moshi.Json

data class XJogCommand(
	@Json(name = "x")
	var x: Float
) : AbstractJogCommand()
