package fr.braratec.octodroid.api.server.octoprint.model.timelapse.command

import com.squareup.moshi.Json

/**
 * Base for timelapse settings commands; the subclass fixes the serialized "type" value ("off",
 * "timed" or "zchange").
 */
abstract class AbstractTimelapseCommand(

    @Json(name = "type")
    var type: String,

)
