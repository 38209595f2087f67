/*
 * Holds the server's online check settings as read from JSON: an enable flag, host, port and
 * interval.
 */
package fr.braratec.octodroid.api.server.octoprint.model.setting

import com.squareup.moshi.Json

data class OnlineCheck(
    @property:Json(name = "enabled")
    var enabled: Boolean?,
    @property:Json(name = "host")
    var host: String?,
    @property:Json(name = "interval")
    var interval: Int?,
    @property:Json(name = "port")
    var port: Int?
)
