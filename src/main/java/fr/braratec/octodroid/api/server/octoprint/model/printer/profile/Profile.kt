/*
 * Holds one printer profile that Moshi reads from or writes to JSON, each property tied to the key
 * in its @Json annotation. Axes, color, model, name and resource may be null.
 */
package fr.braratec.octodroid.api.server.octoprint.model.printer.profile

import com.squareup.moshi.Json

/**
 * All properties are var, so a parsed profile can be changed in place. Extruder and volume are
 * non-null, so JSON without them cannot build a Profile.
 */
data class Profile(

    @property:Json(name = "id")
    var id: String,

    @property:Json(name = "axes")
    var axes: Axes?,

    @property:Json(name = "color")
    var color: String?,

    @property:Json(name = "current")
    var current: Boolean,

    @property:Json(name = "default")
    var default: Boolean,

    @property:Json(name = "extruder")
    var extruder: Extruder,

    @property:Json(name = "heatedBed")
    var heatedBed: Boolean,

    @property:Json(name = "heatedChamber")
    var heatedChamber: Boolean,

    @property:Json(name = "model")
    var model: String?,

    @property:Json(name = "name")
    var name: String?,

    @property:Json(name = "resource")
    var resource: String?,

    @property:Json(name = "volume")
    var volume: Volume
)
