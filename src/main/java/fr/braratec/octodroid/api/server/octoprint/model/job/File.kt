/*
 * Holds a job's file details read from JSON by Moshi; adjust zeroes a null date or size but leaves
 * the string fields as they are, even when null.
 */
package fr.braratec.octodroid.api.server.octoprint.model.job

import com.squareup.moshi.Json

data class File(
    @property:Json(name = "date")
    var date: Long? = 0L,

    @property:Json(name = "display")
    var display: String? = "",

    @property:Json(name = "name")
    var name: String? = "",

    @property:Json(name = "origin")
    var origin: String? = "",

    @property:Json(name = "path")
    var path: String? = "",

    @property:Json(name = "size")
    var size: Long? = 0L
) {
    // Replaces a missing date or size with zero.
    fun adjust()
    {
        if (date == null)
            date = 0L

        if (size == null)
            size = 0L
    }
}
