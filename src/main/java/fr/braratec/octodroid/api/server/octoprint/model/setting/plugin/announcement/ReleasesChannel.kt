/*
 * Holds one announcement channel decoded by Moshi; its keys, read_until included, match
 * PluginsChannel, but as a separate data class its instances never equal a PluginsChannel.
 */
package fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.announcement

import com.squareup.moshi.Json

data class ReleasesChannel(
    @property:Json(name = "description")
    var description: String?,
    @property:Json(name = "name")
    var name: String?,
    @property:Json(name = "priority")
    var priority: Int?,
    @property:Json(name = "read_until")
    var readUntil: Int?,
    @property:Json(name = "type")
    var type: String?,
    @property:Json(name = "url")
    var url: String?
)
