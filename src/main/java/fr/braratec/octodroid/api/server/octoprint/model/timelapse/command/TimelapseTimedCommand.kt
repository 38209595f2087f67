package fr.braratec.octodroid.api.server.octoprint.model.timelapse.command

import com.squareup.moshi.Json

import fr.braratec.octodroid.api.server.octoprint.model.timelapse.Type

/**
 *
 * {@code
 * "type": "timed",
 *   "fps": 30,
 *   "postRoll": 0,
 *   "capturePostRoll": false,
 *   "interval": 10
 * }
 *
 */
data class TimelapseTimedCommand(

    @Transient
    var fpsParam: Int = 10,

    @Transient
    var postRollParam: Int = 0,

    @Json(name = "capturePostRoll")
    var capturePostRoll: Boolean,

    @Json(name = "interval")
    var interval: Int,

    ) : AbstractTimelapseOnCommand(
    Type.TIMED.type,
    fpsParam,
    postRollParam,
)
