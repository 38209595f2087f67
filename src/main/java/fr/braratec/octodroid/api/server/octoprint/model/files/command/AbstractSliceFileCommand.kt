/*
 * Base for slicing command bodies, holding the JSON command, slicer, gcode, printer profile and
 * profile fields.
 */
package fr.braratec.octodroid.api.server.octoprint.model.files.command

import com.squareup.moshi.Json

/**
 * Declares its own command field rather than extending AbstractFileCommand.
 */
abstract class AbstractSliceFileCommand(@Json(name = "command") var command: String,
                                        @Json(name = "slicer") var slicer: String,
                                        @Json(name = "gcode") var gcode: String,
                                        @Json(name = "printerProfile") var printerProfile: String,
                                        @Json(name = "profile") var profile: String)
