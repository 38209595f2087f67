/*
 * Holds one smart plug entry read from or written to JSON by Moshi, with each property bound to
 * its JSON key through the Json annotation on the property. Every field is nullable, so a key
 * absent from the payload simply leaves that property null. Callers read the plug's power state
 * through the two helpers rather than comparing currentState themselves.
 */
package fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.tplink

import android.text.TextUtils
import com.squareup.moshi.Json

/**
 * As a data class with var properties, equality and copy cover all constructor fields, and any
 * field can be changed after parsing.
 */
data class Smartplug(
        @property:Json(name = "autoConnect")
        var autoConnect: Boolean?,

        @property:Json(name = "autoConnectDelay")
        var autoConnectDelay: Int?,

        @property:Json(name = "autoDisconnect")
        var autoDisconnect: Boolean?,

        @property:Json(name = "autoDisconnectDelay")
        var autoDisconnectDelay: Int?,

        @property:Json(name = "btnColor")
        var btnColor: String?,

        @property:Json(name = "countdownOffDelay")
        var countdownOffDelay: String?,

        @property:Json(name = "countdownOnDelay")
        var countdownOnDelay: String?,

        @property:Json(name = "currentState")
        var currentState: String?,

        @property:Json(name = "displayWarning")
        var displayWarning: Boolean?,

        @property:Json(name = "gcodeEnabled")
        var gcodeEnabled: Boolean?,

        @property:Json(name = "gcodeOffDelay")
        var gcodeOffDelay: Int?,

        @property:Json(name = "gcodeOnDelay")
        var gcodeOnDelay: Int?,

        @property:Json(name = "icon")
        var icon: String?,

        @property:Json(name = "ip")
        var ip: String?,

        @property:Json(name = "label")
        var label: String?,

        @property:Json(name = "sysCmdOff")
        var sysCmdOff: Boolean?,

        @property:Json(name = "sysCmdOffDelay")
        var sysCmdOffDelay: Int?,

        @property:Json(name = "sysCmdOn")
        var sysCmdOn: Boolean?,

        @property:Json(name = "sysCmdOnDelay")
        var sysCmdOnDelay: Int?,

        @property:Json(name = "sysRunCmdOff")
        var sysRunCmdOff: String?,

        @property:Json(name = "sysRunCmdOn")
        var sysRunCmdOn: String?,

        @property:Json(name = "useCountdownRules")
        var useCountdownRules: Boolean?,

        @property:Json(name = "warnPrinting")
        var warnPrinting: Boolean?
) {

    fun isON(): Boolean {
        // TextUtils.equals compares case-sensitively, so "ON" yields false, and a null
        // currentState also yields false.
        return TextUtils.equals(currentState, "on")
    }

    // Only the exact string "unknown" counts here, so a null or any other unexpected value returns
    // false from both helpers.
    fun isUnknownState(): Boolean {
        return TextUtils.equals(currentState, "unknown")
    }
}
