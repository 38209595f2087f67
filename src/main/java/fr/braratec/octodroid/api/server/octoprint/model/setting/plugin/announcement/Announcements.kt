package fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.announcement

import com.squareup.moshi.Json

/**
 * Settings of the announcements plugin: its channels, keyed "_octopi", "_plugins" and "_releases"
 * under "channels". Any missing key stays null.
 */
data class Announcements(
    @property:Json(name = "channels")
    var channels: Channels? = null
) {
    data class Channels(
        @property:Json(name = "_octopi")
        var octopi: OctopiChanel? = null,
        @property:Json(name = "_plugins")
        var plugins: PluginsChannel? = null,
        @property:Json(name = "_releases")
        var releases: ReleasesChannel? = null
    )
}
