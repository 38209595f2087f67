package fr.braratec.octodroid.api.server.octoprint.model.timelapse

import com.squareup.moshi.Json

/**
 * Timelapse configuration.
 */
data class TimelapseConfig(

        /**
         * The type of timelapse capture to perform.
         * Either "off", "timed" for a time lapse by time interval, or "zchange" for a time lapse by layers
         */
        @property:Json(name = "type")
        var type: String = "off",
        /**
         * Whether to capture snapshots after the print has finished too.
         * This is useful to show some resting or cool down position after print instead of ending
         * right on the print surface with the last layer.
         * Only applicable for time lapse by layer captures.
         */
        @property:Json(name = "capturePostRoll")
        var capturePostRoll: Boolean = false,
        /**
         * Framerate (in frames per second) to use for the rendered video. Only applicable for time lapse by layer captures.
         */
        @property:Json(name = "fps")
        var fps: Int = 25,
        /**
         * Number of seconds between image captures for time interval based time-lapse.
         * Only applicable for time lapse by time interval captures.
         */
        @property:Json(name = "interval")
        var interval: Int = 10,
        /**
         * The number of seconds to continue taking pictures after the print is finished.
         * Only applicable for time lapse by time interval captures.
         */
        @property:Json(name = "postRoll")
        var postRoll: Int = 0,
        /**
         * The value with which ZHop should be specified in the timelapse.
         * This value will be used if a change in height is detected in the print and ZHop is turned on.
         */
        @property:Json(name = "retractionZHop")
        var retractionZHop: Double = 1.0) {

    /**
     * Maps the raw type string to the enum. Any value other than "off", "timed" or "zchange" comes
     * back as OFF rather than failing.
     */
    fun getTypeEnum(): Type =
            Type.from(type)

}
