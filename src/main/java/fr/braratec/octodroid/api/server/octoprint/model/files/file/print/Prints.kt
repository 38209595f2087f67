/*
 * Counts a file's failed and successful prints and nests the details of its last print as a Last.
 */
package fr.braratec.octodroid.api.server.octoprint.model.files.file.print

import com.squareup.moshi.Json

data class Prints(

        @Json(name = "failure")
        var failure: Int = 0,

        @Json(name = "last")
        var last: Last? = Last(),

        @Json(name = "success")
        var success: Int = 0
)
