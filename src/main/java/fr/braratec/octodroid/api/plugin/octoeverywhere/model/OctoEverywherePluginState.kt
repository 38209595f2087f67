/*
 * Models the OctoEverywhere plugin's state, filled either by Gson through the SerializedName keys
 * or by parse from a JSONObject; each field stays null when its key is absent.
 */
package fr.braratec.octodroid.api.plugin.octoeverywhere.model

import com.google.gson.annotations.SerializedName
import org.json.JSONObject

data class OctoEverywherePluginState(
    @SerializedName("PluginVersion")
    val pluginVersion: String? = null,
    @SerializedName("PrinterId")
    val printerId: String? = null,
) {
    /**
     * Checking has() before optString() keeps an absent key null instead of taking optString's
     * default.
     */
    companion object {
        /**
         * Reads the plugin's state answer; a missing key leaves its field null.
         */
        @JvmStatic
        fun parse(jsonObject: JSONObject): OctoEverywherePluginState =
            OctoEverywherePluginState(
                pluginVersion = if (jsonObject.has("PluginVersion")) jsonObject.optString("PluginVersion") else null,
                printerId = if (jsonObject.has("PrinterId")) jsonObject.optString("PrinterId") else null,
            )
    }
}
