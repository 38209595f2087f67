/*
 * Holds one TopTemp entry deserialized by Gson: a list of double results alongside its key, type
 * and status fields.
 */
package fr.braratec.octodroid.api.plugin.toptemp.model

import com.google.gson.annotations.SerializedName

data class TopTemp(
    @SerializedName("key")
    val key: String,
    @SerializedName("returnCode")
    val returnCode: Int,
    @SerializedName("result")
    val result: List<Double>,
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("type")
    val type: String
)
