/*
 * Describes a print job decoded by Moshi, nesting Filament and File; after adjust, null times and
 * filament have defaults and tool0, date and size are non-null, while user may stay null.
 */
package fr.braratec.octodroid.api.server.octoprint.model.job

import com.squareup.moshi.Json

data class Job(
    @property:Json(name = "averagePrintTime")
    var averagePrintTime: Double? = 0.0,

    @property:Json(name = "estimatedPrintTime")
    var estimatedPrintTime: Double? = 0.0,

    @property:Json(name = "filament")
    var filament: Filament? = Filament(),

    @property:Json(name = "file")
    var file: File = File(),

    @property:Json(name = "lastPrintTime")
    var lastPrintTime: Double? = 0.0,

    @property:Json(name = "user")
    var user: String? = null
) {
    // Fills missing values of the job and its nested models with defaults.
    fun adjust()
    {
        if (averagePrintTime == null)
            averagePrintTime = 0.0

        if (estimatedPrintTime == null)
            estimatedPrintTime = 0.0

        if (filament == null)
            filament = Filament()

        // The null check just above keeps this assertion from failing.
        filament!!.adjust()
        // file is declared non-null, so it gets no replacement before adjusting.
        file.adjust()

        if (lastPrintTime == null)
            lastPrintTime = 0.0
    }
}
