/*
 * Mirrors the plugin blacklist settings from JSON: an enable flag, a source URL and a ttl.
 */
package fr.braratec.octodroid.api.server.octoprint.model.setting

import com.squareup.moshi.Json

data class PluginBlacklist(
    @property:Json(name = "enabled")
    var enabled: Boolean?,
    @property:Json(name = "ttl")
    var ttl: Int?,
    @property:Json(name = "url")
    var url: String?
)
