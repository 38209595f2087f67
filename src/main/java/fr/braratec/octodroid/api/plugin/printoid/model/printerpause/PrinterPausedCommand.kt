/*
 * Carries a pause duration in minutes, serialized under the JSON key "minutes", and passes
 * "printerPausedDuration" to the base command.
 */
package fr.braratec.octodroid.api.plugin.printoid.model.printerpause

import com.squareup.moshi.Json
import fr.braratec.octodroid.api.plugin.printoid.model.AbstractPrintoidCommand

data class PrinterPausedCommand(@property:Json(name = "minutes") var minutes: Int) : AbstractPrintoidCommand("printerPausedDuration")
