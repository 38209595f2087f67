/*
 * Groups four kinds of enclosure outputs as Moshi-mapped lists, and isEmpty reports whether any of
 * the groups is absent.
 */
package fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.enclosure.message.output

import com.squareup.moshi.Json
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.enclosure.message.AbstractEnclosureMessage

data class EnclosureOutputsMessage(

    @Json(name = "rpi_output_neopixel")
    var rpiOutputNeopixel: List<RpiOutputNeopixel>?,

    @Json(name = "rpi_output_pwm")
    var rpiOutputPwm: List<RpiOutputPwm>?,

    @Json(name = "rpi_output_regular")
    var rpiOutputRegular: List<RpiOutputRegular>?,

    @Json(name = "rpi_output_temp_hum_ctrl")
    var rpiOutputTempHumCtrl: List<RpiOutputTempHumCtrl>?
) : AbstractEnclosureMessage() {

    /**
     * A non-null but empty list does not count, so four empty lists give false.
     */
    override val isEmpty: Boolean
        get() {
            // The checks are ORed: for example, a null neopixel list with the other three filled
            // still yields true.
            return rpiOutputNeopixel == null ||
                    rpiOutputPwm == null ||
                    rpiOutputRegular == null ||
                    rpiOutputTempHumCtrl == null
        }
}
