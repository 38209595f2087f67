/*
 * Models the filament section of a job as ten optional tool entries, tool0 to tool9, each read by
 * Moshi from the JSON key of the same name; adjust repairs only tool0, and the other entries stay
 * null when absent.
 */
package fr.braratec.octodroid.api.server.octoprint.model.job

import com.squareup.moshi.Json

data class Filament(
    @property:Json(name = "tool0")
    var tool0: Tool? = Tool(),

    @property:Json(name = "tool1")
    var tool1: Tool? = null,

    @property:Json(name = "tool2")
    var tool2: Tool? = null,

    @property:Json(name = "tool3")
    var tool3: Tool? = null,

    @property:Json(name = "tool4")
    var tool4: Tool? = null,

    @property:Json(name = "tool5")
    var tool5: Tool? = null,

    @property:Json(name = "tool6")
    var tool6: Tool? = null,

    @property:Json(name = "tool7")
    var tool7: Tool? = null,

    @property:Json(name = "tool8")
    var tool8: Tool? = null,

    @property:Json(name = "tool9")
    var tool9: Tool? = null,

) {
    // Ensures the first tool exists and fills its missing values with defaults.
    fun adjust()
    {
        // A JSON null for tool0 leaves it null despite its default, so a fresh Tool is built here.
        if (tool0 == null) tool0 = Tool()

        // The assertion cannot fail, since the line above replaced any null.
        tool0!!.adjust()
    }
}
