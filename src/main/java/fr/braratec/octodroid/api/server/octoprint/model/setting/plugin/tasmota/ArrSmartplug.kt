/*
 * Holds one smart plug's settings and reported state as JSON-mapped data, where each @Json name
 * ties a key, some in snake_case, to a camelCase property. The two methods at the end read
 * currentState and turn it into simple yes-or-no checks, so callers can ask about the plug's state
 * without comparing strings themselves.
 */
package fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.tasmota

import android.text.TextUtils
import com.squareup.moshi.Json

/**
 * Every constructor parameter has a default, so the class can be built with no arguments. The
 * defaults are false, 0 or an empty string. Being a data class, its equality, hashCode and copy
 * cover all of these properties. Every property is var and can be changed after the object is
 * created.
 */
data class ArrSmartplug(
    @Json(name = "autoConnect")
    var autoConnect: Boolean = false,
    @Json(name = "autoConnectDelay")
    var autoConnectDelay: Int = 0,
    @Json(name = "autoDisconnect")
    var autoDisconnect: Boolean = false,
    @Json(name = "autoDisconnectDelay")
    var autoDisconnectDelay: Int = 0,
    @Json(name = "automaticShutdownEnabled")
    var automaticShutdownEnabled: Boolean = false,
    @Json(name = "backlog_off_delay")
    var backlogOffDelay: Int = 0,
    @Json(name = "backlog_on_delay")
    var backlogOnDelay: Int = 0,
    @Json(name = "currentState")
    var currentState: String = "",
    @Json(name = "displayWarning")
    var displayWarning: Boolean = false,
    @Json(name = "gcodeEnabled")
    var gcodeEnabled: Boolean = false,
    @Json(name = "gcodeOffDelay")
    var gcodeOffDelay: Int = 0,
    @Json(name = "gcodeOnDelay")
    var gcodeOnDelay: Int = 0,
    @Json(name = "icon")
    var icon: String = "",
    @Json(name = "idx")
    var idx: String = "",
    @Json(name = "ip")
    var ip: String = "",
    @Json(name = "label")
    var label: String = "",
    @Json(name = "label_extended")
    var labelExtended: String = "",
    @Json(name = "off_color")
    var offColor: String = "",
    @Json(name = "on_color")
    var onColor: String = "",
    @Json(name = "password")
    var password: String = "",
    @Json(name = "sensor_identifier")
    var sensorIdentifier: String = "",
    @Json(name = "sysCmdOff")
    var sysCmdOff: Boolean = false,
    @Json(name = "sysCmdOffDelay")
    var sysCmdOffDelay: Int = 0,
    @Json(name = "sysCmdOn")
    var sysCmdOn: Boolean = false,
    @Json(name = "sysCmdOnDelay")
    var sysCmdOnDelay: Int = 0,
    @Json(name = "sysRunCmdOff")
    var sysRunCmdOff: String = "",
    @Json(name = "sysRunCmdOn")
    var sysRunCmdOn: String = "",
    @Json(name = "thermal_runaway")
    var thermalRunaway: Boolean = false,
    @Json(name = "unknown_color")
    var unknownColor: String = "",
    @Json(name = "use_backlog")
    var useBacklog: Boolean = false,
    @Json(name = "username")
    var username: String = "",
    @Json(name = "warnPrinting")
    var warnPrinting: Boolean = false
) {
    /* ************************************************************************************
     * PUBLIC INTERFACE
     ************************************************************************************ */

    fun isON(): Boolean = TextUtils.equals(currentState, "on")

    // Both checks are exact and case-sensitive. A currentState of "on" makes isON true, and
    // "unknown" makes this method true. Any other value, such as "off", "ON" or the empty default,
    // makes both false, so a false from isON does not by itself mean the plug is off.
    fun isUnknownState(): Boolean = TextUtils.equals(currentState, "unknown")

}
