/*
 * Moshi-mapped progress counters: completion, file position, elapsed print time and time left.
 */
package fr.braratec.octodroid.api.server.octoprint.model.job

import com.squareup.moshi.Json

data class Progress(
    @Json(name = "completion") var completion: Double? = 0.0,
    @Json(name = "filepos") var filepos: Long? = 0,
    @Json(name = "printTime") var printTime: Long? = 0,
    @Json(name = "printTimeLeft") var printTimeLeft: Long? = 0
) {

    /**
     * Each field decoded as null is reset to zero, so printTimeLeft null becomes 0 while non-null
     * values stay unchanged.
     */
    fun adjust() {
        completion  ?: run { completion = 0.0 }
        filepos     ?: run { filepos = 0 }
        printTime   ?: run { printTime = 0 }
        printTimeLeft ?: run { printTimeLeft = 0}
    }
}
