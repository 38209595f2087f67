package fr.braratec.octodroid.api.server.octoprint

import androidx.annotation.WorkerThread

import fr.braratec.octodroid.Printoid
import fr.braratec.octodroid.api.server.http.model.CommandType
import fr.braratec.octodroid.api.server.http.model.HttpCode
import fr.braratec.octodroid.api.server.http.model.Response
import fr.braratec.octodroid.api.service.base.model.Command
import fr.braratec.octodroid.config.OctoPrintProfile
import fr.braratec.octodroid.config.OctoPrintProfile.Profile

import kotlin.ReplaceWith

/**
 * Class representing a cUrl request to send a command to OctoPrint.
 */
object CurlServer : BaseServer() {

	/**
	 * Helper method to forge the request to server.
	 *
	 * @param command       the command to send.
	 * @param queryParams parameters to add to the command
	 * @return the server response.
	 */
	@WorkerThread
	@JvmStatic
  @JvmOverloads
	fun send(command: Command, queryParams: Map<String, String>? = null, ip: String = Printoid.getServerIp().ip, profile: Profile? = OctoPrintProfile.getCurrent()): Response {

		// Without an HTTP method the command cannot be dispatched, so an error response is
		// returned instead of guessing one.
		if (command.curlType == null) {
			return Response("", "not a valid cURL command - HTTP method is missing", HttpCode.HTTP_ERROR_UNKNOWN)
		}

		// Check if the command needs to be sanitized
		// It can happen in the case of saved commands where old implementations were incorrect
		var commandStr = command.command
		// A single-character command is left untouched.
		if (commandStr.length > 1) {
			if (commandStr.startsWith("/")) commandStr = commandStr.substring(
				1,
				commandStr.length
      )
		}

		val data: String
		var commandToApply = command.argument
		// The argument is forced into braces, so "a":1 becomes {"a":1} and an empty argument
		// becomes {}.
		if (!commandToApply.startsWith("{")) commandToApply = "{$commandToApply"
		if (!commandToApply.endsWith("}")) commandToApply += "}"
		data = commandToApply

    return when {
      // A command starting with "http" is treated as a full URL and the profile's server address
      // is ignored; otherwise it is a path on that server.
      commandStr.startsWith("http") -> when (command.curlType) {
        CommandType.GET -> get(commandStr, profile, queryParams)
        CommandType.PUT -> put(commandStr, null, data, profile)
        CommandType.DELETE -> delete(commandStr, null, profile)
        else // POST by default
        -> post(commandStr, data, null, profile)
      }
      else -> when (command.curlType) {
        CommandType.GET -> get(ip, commandStr, profile, queryParams)
        CommandType.PUT -> put(ip, commandStr, data, profile)
        CommandType.DELETE -> delete(ip, commandStr, profile)
        else // POST by default
        -> post(ip, commandStr, data, profile)
      }
    }
	}

	/**
	 * Commands carry their own path, so this server has no fixed endpoint.
	 */
	override val path: String
    //TODO: make this method fail it should never be used by this server
		@Deprecated("Do not use this method for this server", ReplaceWith("nothing"))
		get() = ""
}
