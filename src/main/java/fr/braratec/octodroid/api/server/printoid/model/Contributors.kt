/*
 * Groups the three contributor lists; each stays null when its Firestore field was absent or the
 * read failed.
 */
package fr.braratec.octodroid.api.server.printoid.model

import com.squareup.moshi.Json

data class Contributors(
        @Json(name = "patreons")
        var patreons: MutableList<Contributor>? = null,
        @Json(name = "translators")
        var translators: MutableList<Contributor>? = null,
        @Json(name = "donors")
        var donors: MutableList<Contributor>? = null
)
