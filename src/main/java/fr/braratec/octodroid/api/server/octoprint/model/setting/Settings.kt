/*
 * Top-level settings object with twelve sections, each read from the JSON key of the same name;
 * any section may be null.
 */
package fr.braratec.octodroid.api.server.octoprint.model.setting

import com.squareup.moshi.Json
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.Plugins

data class Settings(
        @Json(name = "api") var api: Api? = null,
        @Json(name = "appearance") var appearance: Appearance? = null,
        @Json(name = "feature") var feature: Feature? = null,
        @Json(name = "folder") var folder: Folder? = null,
        @Json(name = "printer") var printer: Printer? = null,
        @Json(name = "plugins") var plugins: Plugins? = null,
        @Json(name = "scripts") var scripts: Scripts? = Scripts(),
        @Json(name = "serial") var serial: Serial? = null,
        @Json(name = "server") var server: Server? = null,
        @Json(name = "system") var system: SystemModel? = null,
        @Json(name = "temperature") var temperature: Temperature? = null,
        @Json(name = "webcam") var webcam: Webcam? = null
)
