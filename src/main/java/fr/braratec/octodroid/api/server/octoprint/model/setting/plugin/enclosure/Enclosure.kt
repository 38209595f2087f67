/*
 * Holds the enclosure plugin settings, with Moshi mapping each property from its snake_case JSON
 * key, including the lists of RpiInput and RpiOutput entries. Two lookup methods scan rpiOutputs
 * for a TEMP_HUM_CTRL output linked to a given input sensor. They match the output's
 * linkedTempSensor string against the input's indexId converted to text. The equals and hashCode
 * overrides cover all twelve properties in declaration order, so they stay consistent with each
 * other.
 */
package fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.enclosure

import android.text.TextUtils

import com.squareup.moshi.Json

data class Enclosure(

    @property:Json(name = "debug")
    var debug: Boolean?,
    @property:Json(name = "debug_temperature_log")
    var debugTemperatureLog: Boolean?,
    @property:Json(name = "filament_sensor_gcode")
    var filamentSensorGcode: String?,
    @property:Json(name = "gcode_control")
    var gcodeControl: Boolean?,
    @property:Json(name = "neopixel_dma")
    var neopixelDma: Int?,
    @property:Json(name = "notification_api_key")
    var notificationApiKey: String?,
    @property:Json(name = "notification_event_name")
    var notificationEventName: String?,
    @property:Json(name = "notification_provider")
    var notificationProvider: String?,
    @property:Json(name = "rpi_inputs")
    var rpiInputs: List<RpiInput>?,
    @property:Json(name = "rpi_outputs")
    var rpiOutputs: List<RpiOutput>?,
    @property:Json(name = "use_board_pin_number")
    var useBoardPinNumber: Boolean?,
    @property:Json(name = "use_sudo")
    var useSudo: Boolean?

) {

    /**
     * Returns the first heater or cooler output whose linkedTempSensor equals the input's indexId
     * as text; for example, indexId 3 matches linkedTempSensor "3" but not "03". It returns null
     * when rpiOutputs is null or nothing matches. TextUtils.equals treats two nulls as equal, so
     * an input with a null indexId matches an output whose linkedTempSensor is null.
     */
    fun findTemperatureOutputControlledByInput(input: RpiInput): RpiOutput? {
        // Search in all outputs if we have an output that is controlled by
        // the given input sensor.
        rpiOutputs?.forEach { output ->

            if (output.type == Type.TEMP_HUM_CTRL &&
                (TextUtils.equals(output.tempCtrType, "heater") ||
                    TextUtils.equals(output.tempCtrType, "cooler"))
            ) {
                // We have a temperature output that is linked to this temperature sensor.
                if (TextUtils.equals(output.linkedTempSensor, input.indexId?.toString())) {
                    // The scan stops at the first match, so if several outputs link to the same
                    // sensor, list order decides which one is returned.
                    return output
                }
            }
        }
        // We didn't find a temperature output linked to this sensor.
        return null
    }

    /**
     * Same scan as the temperature lookup, but it accepts only tempCtrType "dehumidifier". A
     * heater or cooler linked to the same sensor is never returned here.
     */
    fun findDehumidifierOutputControlledByInput(input: RpiInput): RpiOutput? {
        // Search in all outputs if we have an output that is controlled by
        // the given input sensor.
        rpiOutputs?.forEach { output ->

            if (output.type == Type.TEMP_HUM_CTRL &&
                TextUtils.equals(output.tempCtrType, "dehumidifier")
            ) {
                // We have a dehumidifier output that is linked to this sensor.
                if (TextUtils.equals(output.linkedTempSensor, input.indexId?.toString())) {
                    return output
                }
            }
        }
        // We didn't find a dehumidifier output linked to this sensor.
        return null
    }

    /**
     * Compares the properties one by one. The lists use List.equals, so the same RpiInput or
     * RpiOutput entries in a different order make the objects unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        // This cast cannot fail, because the class check above has already returned false for any
        // other type or for null.
        other as Enclosure

        if (debug != other.debug) return false
        if (debugTemperatureLog != other.debugTemperatureLog) return false
        if (filamentSensorGcode != other.filamentSensorGcode) return false
        if (gcodeControl != other.gcodeControl) return false
        if (neopixelDma != other.neopixelDma) return false
        if (notificationApiKey != other.notificationApiKey) return false
        if (notificationEventName != other.notificationEventName) return false
        if (notificationProvider != other.notificationProvider) return false
        if (rpiInputs != other.rpiInputs) return false
        if (rpiOutputs != other.rpiOutputs) return false
        if (useBoardPinNumber != other.useBoardPinNumber) return false
        if (useSudo != other.useSudo) return false

        return true
    }

    /**
     * Folds each property's hash into a running total with multiplier 31 in declaration order,
     * using 0 for null. Objects that equals treats as equal therefore always get the same hash.
     */
    override fun hashCode(): Int {
        var result = debug?.hashCode() ?: 0
        result = 31 * result + (debugTemperatureLog?.hashCode() ?: 0)
        result = 31 * result + (filamentSensorGcode?.hashCode() ?: 0)
        result = 31 * result + (gcodeControl?.hashCode() ?: 0)
        // The Int value itself serves as its hash, so a neopixelDma of 5 adds 5 at this step.
        result = 31 * result + (neopixelDma ?: 0)
        result = 31 * result + (notificationApiKey?.hashCode() ?: 0)
        result = 31 * result + (notificationEventName?.hashCode() ?: 0)
        result = 31 * result + (notificationProvider?.hashCode() ?: 0)
        result = 31 * result + (rpiInputs?.hashCode() ?: 0)
        result = 31 * result + (rpiOutputs?.hashCode() ?: 0)
        result = 31 * result + (useBoardPinNumber?.hashCode() ?: 0)
        result = 31 * result + (useSudo?.hashCode() ?: 0)
        return result
    }
}
