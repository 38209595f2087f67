package fr.braratec.octodroid.api.server.octoprint.model.timelapse

import com.squareup.moshi.Json

/**
 * An unrendered timelapse.
 */
data class TimelapseUnrendered(

        /**
         * @param recording Whether the timelapse is being recorded
         * @param rendering Whether the timelapse is being rendered
         * @param processing Whether the timelapse files are being processed
         */
        @property:Json(name = "recording")
        var recording: Boolean = false,
        @property:Json(name = "rendering")
        var rendering: Boolean = false,
        @property:Json(name = "processing")
        var processing: Boolean = false
    ) : TimelapseObject()
