/*
 * Wraps a Scripts value under the JSON key "scripts", so Moshi reads and writes it as a nested
 * object.
 */
package fr.braratec.octodroid.api.server.octoprint.model.setting.command

import com.squareup.moshi.Json
import fr.braratec.octodroid.api.server.octoprint.model.setting.Scripts

data class ScriptsEditModel(
        @Json(name = "scripts")
        var scripts:Scripts
)
