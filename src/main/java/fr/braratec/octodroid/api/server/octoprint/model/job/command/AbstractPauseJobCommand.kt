/*
 * Job commands created with command pause, told apart by their serialized action field.
 */
package fr.braratec.octodroid.api.server.octoprint.model.job.command

import com.squareup.moshi.Json

abstract class AbstractPauseJobCommand(@Json(name = "action") var action: String) : AbstractJobCommand("pause")
