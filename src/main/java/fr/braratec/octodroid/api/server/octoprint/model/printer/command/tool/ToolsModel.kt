/*
 * Holds an optional target value for each of ten tool slots, tool0 through tool9, each mapped by
 * Moshi to the JSON key of the same name. The companion factory fills just one of these slots,
 * chosen by index, and leaves the rest null.
 */
package fr.braratec.octodroid.api.server.octoprint.model.printer.command.tool

import com.squareup.moshi.Json

data class ToolsModel(

    @Json(name = "tool0")
    var tool0: Double? = null,

    @Json(name = "tool1")
    var tool1: Double? = null,

    @Json(name = "tool2")
    var tool2: Double? = null,

    @Json(name = "tool3")
    var tool3: Double? = null,

    @Json(name = "tool4")
    var tool4: Double? = null,

    @Json(name = "tool5")
    var tool5: Double? = null,

    @Json(name = "tool6")
    var tool6: Double? = null,

    @Json(name = "tool7")
    var tool7: Double? = null,

    @Json(name = "tool8")
    var tool8: Double? = null,

    @Json(name = "tool9")
    var tool9: Double? = null

) {

    companion object {

        /**
         * Returns a new model in which only the slot matching index holds target. For example,
         * buildFor(2, 210.0) sets tool2 to 210.0. An index outside 0..9 matches no branch, so
         * every slot stays null.
         */
        fun buildFor(index: Int, target: Double) = ToolsModel().apply {
            when (index) {
                0 -> tool0 = target
                1 -> tool1 = target
                2 -> tool2 = target
                3 -> tool3 = target
                4 -> tool4 = target
                5 -> tool5 = target
                6 -> tool6 = target
                7 -> tool7 = target
                8 -> tool8 = target
                9 -> tool9 = target
            }
        }
    }
}
