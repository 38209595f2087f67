/*
 * Holds a one-field JSON body whose command defaults to "fake_ack".
 */
package fr.braratec.octodroid.api.server.octoprint.model.connection.command

import com.squareup.moshi.Json

data class FakeAckCommand(@property:Json(name = "command") var command: String = "fake_ack")
