/*
 * Moshi-mapped result of a file's G-code analysis, grouping dimensions, filament and printing area
 * with an estimated print time that defaults to 0.0.
 */
package fr.braratec.octodroid.api.server.octoprint.model.files.file.analysis

import com.squareup.moshi.Json

data class GcodeAnalysis(

        @Json(name = "dimensions")
        var dimensions: Dimensions? = Dimensions(),

        @Json(name = "estimatedPrintTime")
        var estimatedPrintTime: Double = 0.0,

        @Json(name = "filament")
        var filament: Filament? = Filament(),

        @Json(name = "printingArea")
        var printingArea: PrintingArea? = PrintingArea()
)
