package fr.braratec.octodroid.api.plugin.octoeverywhere.model

import com.google.gson.annotations.SerializedName

/**
 * Both fields stay null when the JSON lacks the capitalised keys named here.
 */
data class OctoEverywherePluginState(
    @SerializedName("PluginVersion")
    val pluginVersion: String? = null,
    @SerializedName("PrinterId")
    val printerId: String? = null,
)
