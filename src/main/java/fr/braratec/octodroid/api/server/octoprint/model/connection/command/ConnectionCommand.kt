/*
 * Holds the body of a printer connection request, which Moshi turns into JSON whose keys match the
 * property names.
 */
package fr.braratec.octodroid.api.server.octoprint.model.connection.command

import com.squareup.moshi.Json

/**
 * Command defaults to "connect", so callers set only port, baud rate, profile and the two flags.
 */
data class ConnectionCommand(
    @property:Json(name = "save")
    var save: Boolean = false,
    @property:Json(name = "autoconnect")
    var autoconnect: Boolean = false,
    @property:Json(name = "baudrate")
    var baudrate: Int? = 0,
    @property:Json(name = "port")
    var port: String? = null,
    @property:Json(name = "printerProfile")
    var printerProfile: String? = null,
    @property:Json(name = "command")
    var command: String = "connect"
)
