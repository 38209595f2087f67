/*
 * Adds serialized fps and postRoll to timelapse settings; the transient typeParam, defaulting to
 * the timed type, only feeds the parent constructor.
 */
package fr.braratec.octodroid.api.server.octoprint.model.timelapse.command

import com.squareup.moshi.Json

import fr.braratec.octodroid.api.server.octoprint.model.timelapse.Type

abstract class AbstractTimelapseOnCommand(
    @Transient
    var typeParam: String = Type.TIMED.type,

    @Json(name = "fps")
    var fps: Int,

    @Json(name = "postRoll")
    var postRoll: Int,

) : AbstractTimelapseCommand(typeParam)
