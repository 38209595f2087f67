package fr.braratec.octodroid.api.server.octoprint.model.timelapse

import com.squareup.moshi.Json

/**
 * Timelapse response.
 */
data class Timelapses(
        /**
         * The current time lapse configuration
         */
        @property:Json(name = "config")
        var config: TimelapseConfig = TimelapseConfig(),
        /**
         * All the rendered timelapse videos
         */
        @property:Json(name = "files")
        var files: MutableList<TimelapseRendered> = mutableListOf(),
        /**
         * All the unrendered time lapses
         */
        @property:Json(name = "unrendered")
        var unrendered: MutableList<TimelapseUnrendered> = mutableListOf()) {

    /**
     * Builds a new list with rendered files first, then unrendered ones. Changes to it do not
     * touch files or unrendered.
     */
    fun getTimelapses() : List<TimelapseObject> =
            mutableListOf<TimelapseObject>().apply {
                addAll(files)
                addAll(unrendered)
            }
}
