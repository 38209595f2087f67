/*
 * Holds one announcement channel decoded by Moshi, with the same keys as OctopiChanel plus
 * read_until, which maps to readUntil; every property is nullable, so a null value decodes.
 */
package fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.announcement

import com.squareup.moshi.Json

data class PluginsChannel(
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
