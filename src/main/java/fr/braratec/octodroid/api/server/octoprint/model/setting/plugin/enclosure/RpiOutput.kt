/*
 * Moshi-mapped model of one Raspberry Pi output entry from the enclosure plugin settings, holding
 * its GPIO, PWM, temperature-control and NeoPixel fields. Like RpiInput, it resolves its type by
 * matching outputType against the Type constants and uses the label as its title. It also parses
 * single RGB components out of the stored NeoPixel color string.
 */
package fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.enclosure

import android.text.TextUtils
import com.squareup.moshi.Json

data class RpiOutput(
        @property:Json(name = "auto_shutdown") var autoShutdown: Boolean?,
        @property:Json(name = "auto_startup") var autoStartup: Boolean?,
        @property:Json(name = "duty_cycle") var dutyCycle: Int?,
        @property:Json(name = "gpio_status") var gpioStatus: Boolean?,
        @property:Json(name = "index_id") var indexId: Int?,
        @property:Json(name = "label") var label: String?,
        @property:Json(name = "linked_temp_sensor") var linkedTempSensor: String?,
        @property:Json(name = "neopixel_color") var neopixelColor: String?,
        @property:Json(name = "output_type") var outputType: String?,
        @property:Json(name = "temp_ctr_type") var tempCtrType: String?
): AbstractRpiIO() {

    companion object {
        const val TEMP_CTR_TYPE_COOLER = "cooler"
        const val TEMP_CTR_TYPE_DESHUMIDIFIER = "dehumidifier"
        const val TEMP_CTR_TYPE_HEATER = "heater"
    }

    override val title: String?
        get() = label

    override val type: Type?
        get() {
            // Returns null when outputType is null or matches no constant's string.
            for (type in Type.values()) {
                if (TextUtils.equals(this.outputType, type.type)) {
                    return type
                }
            }
            return null
        }

    // Reads one component of an "rgb(r,g,b)" color, 0 when missing or malformed
    fun getNeoPixelColorComponent(indexId: Int): Int {
        // Strips the wrapper and splits on commas. For example, "rgb(10,20,30)" with indexId 1
        // becomes "10,20,30", then ["10","20","30"], then "20", giving 20. A null color gives 0
        // through the elvis. "rgb(10, 20, 30)" yields " 20", which toInt rejects because it does
        // not trim spaces, so it gives 0. An index outside 0..2 also gives 0.
        return try {
            neopixelColor?.replace("rgb(", "")
                    ?.replace(")", "")
                    ?.split(",")
                    ?.get(indexId)
                    ?.toInt() ?: 0
        } catch (e: NullPointerException) {
            0
        } catch (e: IndexOutOfBoundsException) {
            0
        } catch (e: NumberFormatException) {
            0
        }
    }
}
