/*
 * Carries the app token, written under the JSON key AppToken.
 */
package fr.braratec.octodroid.api.server.octoeverywhere.model

import com.squareup.moshi.Json

@Suppress("unused")
data class OctoEverywhereRequestBody
(
    @Json(name = "AppToken")
    var appToken: String
)
