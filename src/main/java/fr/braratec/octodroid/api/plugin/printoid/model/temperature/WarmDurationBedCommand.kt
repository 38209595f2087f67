/*
 * Holds a bed warm duration in minutes under the JSON key "minutes" and passes "bedWarmDuration"
 * to the base command; zero or negative values are not rejected.
 */
package fr.braratec.octodroid.api.plugin.printoid.model.temperature

import com.squareup.moshi.Json
import fr.braratec.octodroid.api.plugin.printoid.model.AbstractPrintoidCommand

data class WarmDurationBedCommand(@property:Json(name = "minutes") var minutes: Int) : AbstractPrintoidCommand("bedWarmDuration")
