/*
 * Describes one system command read from JSON, deriving an API path from its resource and deciding
 * whether the user must confirm before it runs.
 */
package fr.braratec.octodroid.api.server.octoprint.model.system

import android.text.TextUtils
import com.squareup.moshi.Json
import fr.braratec.octodroid.api.server.tool.format.adapter.ForceToString

data class SystemCommand(@Json(name = "action")
                         var action: String,
                         @ForceToString
                         @Json(name = "confirm")
                         var confirmation: String? = null,
                         @Json(name = "name")
                         var name: String,
                         @Json(name = "resource")
                         var resource: String,
                         @Json(name = "source")
                         var source: String) {
    // Part of the resource that follows "/api/", or empty when there is none
    val command: String
        get() {
            if (!TextUtils.isEmpty(resource)) {
                // Splits on the literal "/api/", so "a/api/b" gives ["a", "b"] and the getter
                // returns "b".
                val parts = resource.split("/api/".toRegex())
                // Trailing empty parts are dropped, so a resource ending in "/api/" leaves one
                // part and gives empty; two or more "/api/" also give empty.
                val result = parts.dropLastWhile { it.isEmpty() }.toTypedArray()

                if (result.size == 2) return result[1]
            }
            return ""
        }

    /**
     * Null or empty confirmation text means none; any other text except the literal "false" asks
     * for confirmation.
     */
    fun requestsConfirmation() = !TextUtils.isEmpty(confirmation) && confirmation != "false"

    companion object {
        const val SOURCE_CORE    = "core"
        const val SOURCE_USER    = "custom"
    }
}
