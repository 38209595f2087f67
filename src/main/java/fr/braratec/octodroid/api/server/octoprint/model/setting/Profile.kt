/*
 * Holds a profile's bed, extruder and name as Moshi maps them from the JSON keys.
 */
package fr.braratec.octodroid.api.server.octoprint.model.setting

import com.squareup.moshi.Json

data class Profile(@Json(name = "bed") var bed: Int?,
                   @Json(name = "extruder") var extruder: Int?,
                   @Json(name = "name") var name: String?) {
	/**
	 * Builds the same text a data class would print, with nulls shown as null.
	 */
	override fun toString() = buildString(64) {
		append("Profile(bed=")
		append(bed)
		append(", extruder=")
		append(extruder)
		append(", name=")
		append(name)
		append(')')
	}
}
