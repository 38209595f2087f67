/*
 * Holds filament use for ten tool slots, tool0 to tool9, mapped from same-named JSON keys; tool0
 * defaults to an empty Tool and the rest to null. getFor reads one slot by index. The two totals
 * add length or volume across all ten slots, counting a missing tool or value as zero.
 */
package fr.braratec.octodroid.api.server.octoprint.model.files.file.analysis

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
    var tool9: Tool? = null
) {

    /**
     * Indices 0 to 9 return that slot, which may be null; any other index, such as 10 or -1,
     * returns a new Tool() instead.
     */
    fun getFor(toolIndex: Int): Tool? {
        return when(toolIndex) {
            0 -> tool0
            1 -> tool1
            2 -> tool2
            3 -> tool3
            4 -> tool4
            5 -> tool5
            6 -> tool6
            7 -> tool7
            8 -> tool8
            9 -> tool9
            else -> Tool()
        }
    }

    /**
     * Example: tool0 length 120.5 and tool1 length 30.0, with the rest null, give 150.5.
     */
    fun getTotalLength() =
        (tool0?.length ?: .0) +
        (tool1?.length ?: .0) +
        (tool2?.length ?: .0) +
        (tool3?.length ?: .0) +
        (tool4?.length ?: .0) +
        (tool5?.length ?: .0) +
        (tool6?.length ?: .0) +
        (tool7?.length ?: .0) +
        (tool8?.length ?: .0) +
        (tool9?.length ?: .0)

    fun getTotalVolume() =
        (tool0?.volume ?: .0) +
        (tool1?.volume ?: .0) +
        (tool2?.volume ?: .0) +
        (tool3?.volume ?: .0) +
        (tool4?.volume ?: .0) +
        (tool5?.volume ?: .0) +
        (tool6?.volume ?: .0) +
        (tool7?.volume ?: .0) +
        (tool8?.volume ?: .0) +
        (tool9?.volume ?: .0)
}
