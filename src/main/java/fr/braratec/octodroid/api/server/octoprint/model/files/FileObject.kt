/*
 * Base model for one entry of a file listing, filled from JSON by Moshi through the @Json names.
 * It holds the shared fields, with defaults when a key is absent, and constants for known type and
 * origin values. formattedPath picks which field to show from the server version in the Printoid
 * cache.
 */
package fr.braratec.octodroid.api.server.octoprint.model.files

import com.squareup.moshi.Json

import fr.braratec.octodroid.Printoid

@Suppress("SpellCheckingInspection")
abstract class FileObject(
    @Json(name = "name")     var name: String     = "",
    @Json(name = "display")  var display: String  = "",
    @Json(name = "type")     var type: String     = "",
    @Json(name = "typePath") var typePath: List<String> = emptyList(),
    @Json(name = "path")     var path: String     = "",
    @Json(name = "origin")   var origin: String   = "",
    @Json(name = "size")     var size: Long       = 0,
    @Json(name = "refs")     var refs: Map<String, String> = emptyMap()
) {
    companion object {
        /**
         * Known values of the type field.
         */
        const val TYPE_FOLDER = "folder"
        const val TYPE_GCODE  = "machinecode"
        const val TYPE_STL    = "model"

        /**
         * Known values of the origin field.
         */
        const val ORIGIN_LOCAL  = "local"
        const val ORIGIN_SDCARD = "sdcard"
    }

    /**
     * The folder & file path to display.
     */
    val formattedPath: String
        get() {
            // 1.3.0 and later.
            if (Printoid.getCache().versions.isAtLeastVersion(1, 3, 0)) {
                return path

                // Before 1.3.0.
            } else {
                // Below 1.3.0 only the bare name is returned, never path.
                return name
            }
        }
}
