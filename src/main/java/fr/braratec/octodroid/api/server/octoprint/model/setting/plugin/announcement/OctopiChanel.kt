/*
 * Holds one announcement channel decoded by Moshi; each property reads the JSON key named in its
 * annotation, and all are nullable, so a null value decodes.
 */
package fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.announcement

import com.squareup.moshi.Json

data class OctopiChanel(
    @property:Json(name = "description")
    var description: String?,
    @property:Json(name = "name")
    var name: String?,
    @property:Json(name = "priority")
    var priority: Int?,
    @property:Json(name = "type")
    var type: String?,
    @property:Json(name = "url")
    var url: String?
)
