package fr.braratec.octodroid.api.server.octoprint.model.timelapse

import com.squareup.moshi.Json

/**
 * A rendered timelapse.
 */
data class TimelapseRendered(

        /**
         * File URL.
         */
        @property:Json(name = "url")
        var url: String = "") : TimelapseObject()
