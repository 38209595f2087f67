/*
 * Listing result: the entries plus free and total, both 0 when the keys are absent.
 */
package fr.braratec.octodroid.api.server.octoprint.model.files

import com.squareup.moshi.Json

@Suppress("SpellCheckingInspection")
data class Files(
    @Json(name = "files") var files: List<FileObject> = arrayListOf(),
    @Json(name = "free")  var free: Long  = 0,
    @Json(name = "total") var total: Long = 0
)
