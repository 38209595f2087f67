/*
 * One Neopixel output entry holds an index, a colour string and flags for automatic startup and
 * shutdown, with every field nullable.
 */
package fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.enclosure.message.output

import com.squareup.moshi.Json

data class RpiOutputNeopixel(

    @Json(name = "auto_shutdown")
    var autoShutdown: Boolean?,

    @Json(name = "auto_startup")
    var autoStartup: Boolean?,

    @Json(name = "color")
    var color: String?,

    @Json(name = "index_id")
    var indexId: Int?
)
