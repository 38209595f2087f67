/*
 * Models one history sample: a time plus an optional entry for the bed, the chamber and each tool
 * slot from tool0 to tool9, each read by Moshi from the JSON key of the same name.
 */
package fr.braratec.octodroid.api.server.octoprint.model.printer.history

import com.squareup.moshi.Json

/**
 * The derived timestamp multiplies by 1000L, so the product is a Long and cannot overflow Int; for
 * example, a time of 1700 gives 1700000.
 */
data class History(

    @Json(name = "time")
    var time: Int = 0,

    @Json(name = "bed")
    var bed: HistoryEntry? = null,

    @Json(name = "chamber")
    var chamber: HistoryEntry? = null,

    @Json(name = "tool0")
    var tool0: HistoryEntry? = null,

    @Json(name = "tool1")
    var tool1: HistoryEntry? = null,

    @Json(name = "tool2")
    var tool2: HistoryEntry? = null,

    @Json(name = "tool3")
    var tool3: HistoryEntry? = null,

    @Json(name = "tool4")
    var tool4: HistoryEntry? = null,

    @Json(name = "tool5")
    var tool5: HistoryEntry? = null,

    @Json(name = "tool6")
    var tool6: HistoryEntry? = null,

    @Json(name = "tool7")
    var tool7: HistoryEntry? = null,

    @Json(name = "tool8")
    var tool8: HistoryEntry? = null,

    @Json(name = "tool9")
    var tool9: HistoryEntry? = null

) {
    // time is in seconds, timestamp in milliseconds
    val timestamp: Long
        get() = time * 1000L
}
