package fr.braratec.octodroid.api.server.octoprint.model.slicer

import com.squareup.moshi.Json

/**
 * Slicer model.
 * Key, DisplayName and Profiles link class.
 */
data class Slicer (
    @Json(name = "displayName") var displayName: String? = "",
    @Json(name = "key") var key : String = "",
    @Json(name = "profiles") var profilesMap : Map<String, SlicerProfile>? = emptyMap()
) {

    /**
     * Return a list of SlicerProfile objects.
     */
    val profiles: List<SlicerProfile>
        get() = profilesInternal

    /**
     * Return a list of SlicerProfile objects, empty when there is no profile map.
     */
    private val profilesInternal : List<SlicerProfile>
        get() {
            // Builds a new list on every read, so callers can change it without touching
            // profilesMap; order follows the map's iteration order.
            val profilesList: MutableList<SlicerProfile> = ArrayList()
            // Copied into a local val because profilesMap is a mutable property; the null check
            // then holds for the loop and smart cast works.
            val map = profilesMap
            if (map != null) {
                for (entry in map.entries) {
                    profilesList.add(entry.value)
                }
            }
            return profilesList
        }

}
