/*
 * Carries a slicer profile's display name, description and settings data, with the JSON field
 * names given to Moshi.
 */
package fr.braratec.octodroid.api.server.octoprint.model.slicer.command

import com.squareup.moshi.Json
import fr.braratec.octodroid.api.server.octoprint.model.slicer.SlicerProfileDetails

data class EditSlicerProfileCommand(
        @Json(name = "displayName") var displayName : String = "",
        @Json(name = "description") var description : String = "",
        @Json(name = "data") var data : SlicerProfileDetails = SlicerProfileDetails()) {

    override fun hashCode(): Int {
        // Mixes the three fields with multiplier 31, using the same properties the data class
        // equals compares.
        var result = displayName.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + data.hashCode()

        return result
    }
}
