package fr.braratec.octodroid.api.server.octoprint.model.printer.profile

import com.squareup.moshi.Json

data class PrinterProfiles(
    @property:Json(name = "profiles")
    var profiles: List<Profile>? = null
) {

    /**
     * The only profile if there is just one, else the current profile,
     * else the default profile.
     */
    fun getCurrentProfile(): Profile? {
        // Covers both a missing list and an empty one.
        if (profiles.isNullOrEmpty()) return null

        val size = profiles!!.size
        // A lone profile wins even when it is marked neither current nor default.
        if (size == 1) return profiles!![0]

        // A current profile takes priority over a default one; this returns null if neither flag
        // is set anywhere.
        return profiles!!.firstOrNull { it.current }
            ?: profiles!!.firstOrNull { it.default }
    }

    /**
     * Returns null only when the list is absent; an empty list gives an empty array.
     */
    fun getPrinterProfilesDisplayNames(): Array<String>? {
        profiles?.let { nonNullProfiles ->
            return Array(nonNullProfiles.size) { i ->
                nonNullProfiles[i].name ?: ""
            }
        }
        return null
    }
}
