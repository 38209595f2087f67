/*
 * Wraps an optional CustomMon read from the customMon key, null by default.
 */
package fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.toptemp

import com.squareup.moshi.Json

data class TopTemp (

    @property:Json(name = "customMon")
    var customMon: CustomMon? = null

)
