/*
 * Holds one contributor's name as parsed from the JSON arrays.
 */
package fr.braratec.octodroid.api.server.printoid.model

import com.squareup.moshi.Json

data class Contributor(
        @Json(name = "name")
        var name: String
)
