package fr.braratec.octodroid.api.server.octoprint.model.timelapse.command

import com.squareup.moshi.Json

import fr.braratec.octodroid.api.server.octoprint.model.timelapse.Type

/**
 *
 * {@code
 *  "type": "zchange",
 *  "fps": 30,
 *  "postRoll": 0,
 *  "retractionZHop": 0.0
 * }
 *
 */
data class TimelapseZhopCommand(

    @Transient
    var fpsParam: Int = 10,

    @Transient
    var postRollParam: Int,

    @Json(name = "retractionZHop")
    var retractionZHop: Double,

    ) : AbstractTimelapseOnCommand(
    Type.ZHOP.type,
    fpsParam,
    postRollParam,
)
