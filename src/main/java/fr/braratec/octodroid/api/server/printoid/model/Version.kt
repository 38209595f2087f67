/*
 * Holds a version string and the English and French changelogs, each defaulting to empty.
 */
package fr.braratec.octodroid.api.server.printoid.model

import com.squareup.moshi.Json

data class Version(
        @Json(name = "version")
        var version: String = "",
        @Json(name = "changelog_en")
        var changelogEnglish: String = "",
        @Json(name = "changelog_fr")
        var changelogFrench: String = ""
)
