/*
 * Move command body: sends command "move" with the destination.
 */
package fr.braratec.octodroid.api.server.octoprint.model.files.command

import com.squareup.moshi.Json

data class MoveFileCommand(@Json(name="destination") var destination: String)
    : AbstractFileCommand("move")
