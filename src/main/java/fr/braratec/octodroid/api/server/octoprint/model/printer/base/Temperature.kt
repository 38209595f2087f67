/*
 * Ten tool slots plus bed and chamber are reached through an integer index or named Float
 * properties, so callers need not touch the nullable JSON objects. Index reads go through toolAt
 * and index writes through toolOrNew; both use the same 0 to 9 mapping. Values are stored as
 * Double and narrowed to Float on read.
 */
package fr.braratec.octodroid.api.server.octoprint.model.printer.base

import com.squareup.moshi.Json
import fr.braratec.octodroid.api.server.octoprint.model.printer.bed.CurrentBed
import fr.braratec.octodroid.api.server.octoprint.model.printer.chamber.CurrentChamber
import fr.braratec.octodroid.api.server.octoprint.model.printer.tool.CurrentTool

/**
 * The "temperature" object of the printer state: one entry per tool ("tool0" to "tool9"), "bed"
 * and "chamber". A missing entry reads as 0; the setters create it when the socket fills it.
 */
data class Temperature(
    @Json(name = "tool0")   var tool0: CurrentTool? = null,
    @Json(name = "tool1")   var tool1: CurrentTool? = null,
    @Json(name = "tool2")   var tool2: CurrentTool? = null,
    @Json(name = "tool3")   var tool3: CurrentTool? = null,
    @Json(name = "tool4")   var tool4: CurrentTool? = null,
    @Json(name = "tool5")   var tool5: CurrentTool? = null,
    @Json(name = "tool6")   var tool6: CurrentTool? = null,
    @Json(name = "tool7")   var tool7: CurrentTool? = null,
    @Json(name = "tool8")   var tool8: CurrentTool? = null,
    @Json(name = "tool9")   var tool9: CurrentTool? = null,
    @Json(name = "bed")     var bed: CurrentBed? = null,
    @Json(name = "chamber") var chamber: CurrentChamber? = null
) {

    /**
     * Indexes below 0 or above 9 fall to null; for example, toolAt(12) gives null, so
     * currentFor(12) returns 0f.
     */
    private fun toolAt(index: Int): CurrentTool? = when (index) {
        0 -> tool0; 1 -> tool1; 2 -> tool2; 3 -> tool3; 4 -> tool4
        5 -> tool5; 6 -> tool6; 7 -> tool7; 8 -> tool8; 9 -> tool9
        else -> null
    }

    /** The tool entry at [index], created (all 0) when missing; null past tool9. */
    private fun toolOrNew(index: Int): CurrentTool? {
        // An existing entry is reused, so writing actual keeps its target and offset.
        toolAt(index)?.let { return it }
        val tool = CurrentTool(0.0, 0.0, 0.0)
        // The new entry is built before the index is checked: for index 10 it is dropped and null
        // returned, so setTargetFor(10, 200f) changes nothing.
        when (index) {
            0 -> tool0 = tool; 1 -> tool1 = tool; 2 -> tool2 = tool; 3 -> tool3 = tool; 4 -> tool4 = tool
            5 -> tool5 = tool; 6 -> tool6 = tool; 7 -> tool7 = tool; 8 -> tool8 = tool; 9 -> tool9 = tool
            else -> return null
        }
        return tool
    }

    /**
     * Java callers see this as getCurrentFor(int), matching the other getters.
     */
    @JvmName("getCurrentFor")
    fun currentFor(index: Int): Float = toolAt(index)?.actual?.toFloat() ?: 0f

    @JvmName("getTargetFor")
    fun targetFor(index: Int): Float = toolAt(index)?.target?.toFloat() ?: 0f

    /**
     * The offset has no setter here; an index with no entry reads 0f.
     */
    fun getOffsetFor(index: Int): Float = toolAt(index)?.offset?.toFloat() ?: 0f

    fun setCurrentFor(index: Int, value: Float) {
        toolOrNew(index)?.actual = value.toDouble()
    }

    fun setTargetFor(index: Int, value: Float) {
        toolOrNew(index)?.target = value.toDouble()
    }

    /**
     * An existing CurrentBed is kept and only actual is replaced; otherwise one is made first and
     * stored in bed.
     */
    var currentBed: Float
        get() = bed?.actual?.toFloat() ?: 0f
        set(value) { bed = (bed ?: CurrentBed()).also { it.actual = value.toDouble() } }

    var targetBed: Float
        get() = bed?.target?.toFloat() ?: 0f
        set(value) { bed = (bed ?: CurrentBed()).also { it.target = value.toDouble() } }

    val offsetBed: Float
        get() = bed?.offset?.toFloat() ?: 0f

    /**
     * The chamber follows the bed's pattern: the object is kept when present, created otherwise.
     */
    var currentChamber: Float
        get() = chamber?.actual?.toFloat() ?: 0f
        set(value) { chamber = (chamber ?: CurrentChamber()).also { it.actual = value.toDouble() } }

    var targetChamber: Float
        get() = chamber?.target?.toFloat() ?: 0f
        set(value) { chamber = (chamber ?: CurrentChamber()).also { it.target = value.toDouble() } }

    val offsetChamber: Float
        get() = chamber?.offset?.toFloat() ?: 0f
}
