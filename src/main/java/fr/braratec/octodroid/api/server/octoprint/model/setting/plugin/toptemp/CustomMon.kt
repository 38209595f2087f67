/*
 * Holds up to six optional Custom entries under the JSON keys cu0 through cu5, each in its own
 * property.
 */
package fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.toptemp

import com.squareup.moshi.Json

/**
 * Every slot defaults to null, so a slot not passed to the constructor stays empty.
 */
data class CustomMon (

    @property:Json(name = "cu0")
    var custom0: Custom? = null,

    @property:Json(name = "cu1")
    var custom1: Custom? = null,

    @property:Json(name = "cu2")
    var custom2: Custom? = null,

    @property:Json(name = "cu3")
    var custom3: Custom? = null,

    @property:Json(name = "cu4")
    var custom4: Custom? = null,

    @property:Json(name = "cu5")
    var custom5: Custom? = null

)
