/*
 * Pairs a display name with a command string, read from the keys name and cmd.
 */
package fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.toptemp

import com.squareup.moshi.Json

data class Custom (

    @property:Json(name = "name")
    var name: String,

    @property:Json(name = "cmd")
    var command: String

)
