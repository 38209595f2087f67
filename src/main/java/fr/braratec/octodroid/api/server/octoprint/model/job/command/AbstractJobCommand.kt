/*
 * Base for job command bodies; Moshi serializes command as the JSON command field.
 */
package fr.braratec.octodroid.api.server.octoprint.model.job.command

import com.squareup.moshi.Json

abstract class AbstractJobCommand(@Json(name = "command") var command: String)
