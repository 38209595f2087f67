/*
 * Holds average and last print times as string-keyed maps of doubles, empty by default.
 */
package fr.braratec.octodroid.api.server.octoprint.model.files.file.statistic

import com.squareup.moshi.Json

data class Statistics(

        @Json(name = "averagePrintTime")
        var averagePrintTime: Map<String, Double> = emptyMap(),

        @Json(name = "lastPrintTime")
        var lastPrintTime: Map<String, Double> = emptyMap()
)
