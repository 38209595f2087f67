/*
 * Holds one smart plug's settings as Moshi-mapped JSON, with every field nullable so a missing
 * value can be held as null. Two computed properties classify the plug from its currentState
 * string.
 */
package fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.wemo

import android.text.TextUtils
import com.squareup.moshi.Json

data class ArrSmartplug(
@Json(name = "autoConnect") var autoConnect: Boolean?,
@Json(name = "autoConnectDelay") var autoConnectDelay: Int?,
@Json(name = "autoDisconnect") var autoDisconnect: Boolean?,
@Json(name = "autoDisconnectDelay") var autoDisconnectDelay: Int?,
@Json(name = "btnColor") var btnColor: String?,
@Json(name = "currentState") var currentState: String?,
@Json(name = "displayWarning") var displayWarning: Boolean?,
@Json(name = "gcodeEnabled") var gcodeEnabled: Boolean?,
@Json(name = "gcodeOffDelay") var gcodeOffDelay: Int?,
@Json(name = "gcodeOnDelay") var gcodeOnDelay: Int?,
@Json(name = "icon") var icon: String?,
@Json(name = "ip") var ip: String?,
@Json(name = "label") var label: String?,
@Json(name = "sysCmdOff") var sysCmdOff: Boolean?,
@Json(name = "sysCmdOffDelay") var sysCmdOffDelay: Int?,
@Json(name = "sysCmdOn") var sysCmdOn: Boolean?,
@Json(name = "sysCmdOnDelay") var sysCmdOnDelay: Int?,
@Json(name = "sysRunCmdOff") var sysRunCmdOff: String?,
@Json(name = "sysRunCmdOn") var sysRunCmdOn: String?,
@Json(name = "thermal_runaway") var thermalRunaway: Boolean?,
@Json(name = "warnPrinting") var warnPrinting: Boolean?
) {

    /**
     * TextUtils.equals treats null safely, so a null currentState gives false. The match is
     * case-sensitive, so "ON" also gives false.
     */
    val isON: Boolean
        get() = TextUtils.equals(currentState, "on")

    /**
     * A state that is neither "on" nor "unknown", or null, leaves both properties false.
     */
    val isUnknownState: Boolean
        get() = TextUtils.equals(currentState, "unknown")

}
