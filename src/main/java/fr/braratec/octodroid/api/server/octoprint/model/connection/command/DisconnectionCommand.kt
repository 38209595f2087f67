/*
 * Holds a one-field JSON body whose command defaults to "disconnect".
 */
package fr.braratec.octodroid.api.server.octoprint.model.connection.command

import com.squareup.moshi.Json

data class DisconnectionCommand(@property:Json(name = "command") var command: String = "disconnect")
