/*
 * Models one smart plug entry of the Tuya plugin settings, mapping each JSON key to a property of
 * the same name through Moshi's @Json annotations; two derived flags report the plug's state from
 * currentState.
 */
package fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.tuya

import android.text.TextUtils
import com.squareup.moshi.Json

/**
 * Every property is a nullable var, so a key missing from the JSON can come through as null, and
 * callers must handle null for each field.
 */
data class Smartplug(

    @Json(name = "autoConnect")
    var autoConnect: Boolean?,

    @Json(name = "autoConnectDelay")
    var autoConnectDelay: Int?,

    @Json(name = "autoDisconnect")
    var autoDisconnect: Boolean?,

    @Json(name = "autoDisconnectDelay")
    var autoDisconnectDelay: Int?,

    @Json(name = "btnColor")
    var btnColor: String?,

    @Json(name = "countdownOffDelay")
    var countdownOffDelay: String?,

    @Json(name = "countdownOnDelay")
    var countdownOnDelay: String?,

    @Json(name = "currentState")
    var currentState: String?,

    @Json(name = "displayWarning")
    var displayWarning: Boolean?,

    @Json(name = "gcodeEnabled")
    var gcodeEnabled: Boolean?,

    @Json(name = "gcodeOffDelay")
    var gcodeOffDelay: Int?,

    @Json(name = "gcodeOnDelay")
    var gcodeOnDelay: Int?,

    @Json(name = "icon")
    var icon: String?,

    @Json(name = "id")
    var id: String?,

    @Json(name = "ip")
    var ip: String?,

    @Json(name = "label")
    var label: String?,

    @Json(name = "sysCmdOff")
    var sysCmdOff: Boolean?,

    @Json(name = "sysCmdOffDelay")
    var sysCmdOffDelay: Int?,

    @Json(name = "sysCmdOn")
    var sysCmdOn: Boolean?,

    @Json(name = "sysCmdOnDelay")
    var sysCmdOnDelay: Int?,

    @Json(name = "sysRunCmdOff")
    var sysRunCmdOff: String?,

    @Json(name = "sysRunCmdOn")
    var sysRunCmdOn: String?,

    @Json(name = "useCountdownRules")
    var useCountdownRules: Boolean?,

    @Json(name = "v33")
    var v33: Boolean?,

    @Json(name = "warnPrinting")
    var warnPrinting: Boolean?

) {

    // True only for the exact, case-sensitive string "on"; "ON" or a null currentState gives
    // false, since TextUtils.equals returns false when just one side is null.
    val isON: Boolean
        get() = TextUtils.equals(currentState, "on")

    // Matches only the literal "unknown", so a null or other state is neither on nor unknown and
    // both flags read false.
    val isUnknownState: Boolean
        get() = TextUtils.equals(currentState, "unknown")
}
