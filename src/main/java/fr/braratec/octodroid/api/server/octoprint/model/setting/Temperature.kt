/*
 * Holds the temperature part of a settings payload, which Moshi reads from JSON using the key
 * given in each @Json annotation.
 */
package fr.braratec.octodroid.api.server.octoprint.model.setting

import com.squareup.moshi.Json

data class Temperature(
    @Json(name = "cutoff")
    var cutoff: Int?,
    @Json(name = "profiles")
    var profiles: List<Profile>?,
    @Json(name = "sendAutomatically")
    var sendAutomatically: Boolean?,
    @Json(name = "sendAutomaticallyAfter")
    var sendAutomaticallyAfter: Int?
)
