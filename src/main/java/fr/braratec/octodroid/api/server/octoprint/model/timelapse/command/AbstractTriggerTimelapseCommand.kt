/*
 * Carries a single command string, serialized under the JSON key command.
 */
package fr.braratec.octodroid.api.server.octoprint.model.timelapse.command

import com.squareup.moshi.Json

abstract class AbstractTriggerTimelapseCommand(

    @Json(name = "command")
    var command: String,

)
