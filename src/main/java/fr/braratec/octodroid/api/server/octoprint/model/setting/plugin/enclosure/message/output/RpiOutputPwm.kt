/*
 * One PWM output entry holds an index, a pwm_value and flags for automatic startup and shutdown,
 * with every field nullable.
 */
package fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.enclosure.message.output

import com.squareup.moshi.Json

data class RpiOutputPwm(

    @Json(name = "auto_shutdown")
    var autoShutdown: Boolean?,

    @Json(name = "auto_startup")
    var autoStartup: Boolean?,

    @Json(name = "index_id")
    var indexId: Int?,

    @Json(name = "pwm_value")
    var pwmValue: Int?
)
