/*
 * Base for request bodies whose Moshi "command" field carries each subclass's fixed name.
 */
package fr.braratec.octodroid.api.server.octoprint.model.axis.command

import com.squareup.moshi.Json

abstract class AbstractAxisCommand(command: String)
{
	@Json(name = "command")
	var command: String = command
}
