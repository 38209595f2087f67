/*
 * Base for file command bodies; each subclass fixes the "command" value.
 */
package fr.braratec.octodroid.api.server.octoprint.model.files.command

import com.squareup.moshi.Json

abstract class AbstractFileCommand(@Json(name = "command") var command: String)
