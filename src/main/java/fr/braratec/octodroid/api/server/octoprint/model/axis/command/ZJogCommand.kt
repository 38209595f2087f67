/*
 * Jog body that sends the z distance under "z"; data-class equality compares z only.
 */
package fr.braratec.octodroid.api.server.octoprint.model.axis.command

import com.squareup.moshi.Json

data class ZJogCommand(
	@Json(name = "z")
	var z: Float
) : AbstractJogCommand()
