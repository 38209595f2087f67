/*
 * Maps Moshi JSON flag keys onto Boolean properties describing printer status; each @Json name
 * matches its property name.
 */
package fr.braratec.octodroid.api.server.octoprint.model.printer.base

import com.squareup.moshi.Json

/**
 * Every flag defaults to false except operational, which defaults to true, so a
 * default-constructed Flags reads as operational but otherwise idle.
 */
data class Flags(
    @Json(name = "cancelling")     var cancelling: Boolean = false,
    @Json(name = "closedOrError")  var closedOrError: Boolean = false,
    @Json(name = "error")          var error: Boolean = false,
    @Json(name = "finishing")      var finishing: Boolean = false,
    @Json(name = "operational")    var operational: Boolean = true,
    @Json(name = "paused")         var paused: Boolean = false,
    @Json(name = "pausing")        var pausing: Boolean = false,
    @Json(name = "printing")       var printing: Boolean = false,
    @Json(name = "ready")          var ready: Boolean = false,
    @Json(name = "resuming")       var resuming: Boolean = false,
    @Json(name = "sdReady")        var sdReady: Boolean = false
)
